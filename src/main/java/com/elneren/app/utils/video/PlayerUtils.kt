package com.elneren.app.utils.video

import android.view.View
import android.view.ViewGroup

object PlayerUtils {
    /** Takes [view] out of its parent, if it has one, so that it can be added elsewhere. */
    @JvmStatic
    fun removeViewFormParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
