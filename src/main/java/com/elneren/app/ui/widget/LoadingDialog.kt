/*
 * Provides a full-screen loading dialog with an optional progress text. instance must be called
 * first, since it inflates the layout and captures the text view; setProgress does nothing before
 * that. Back presses close the dialog and are also forwarded to the stored activity.
 */
package com.elneren.app.ui.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elneren.app.R

class LoadingDialog @JvmOverloads constructor(
    context: Context?,
    themeResId: Int = R.style.LoadingDialog
) : Dialog(context!!, themeResId) {

    private var mActivity: Activity? = null
    private var mTvProgress: TextView? = null

    fun instance(activity: Activity?): LoadingDialog {
        mActivity = activity
        val viewGroup = View.inflate(activity, R.layout.layout_loading_dialog, null) as ViewGroup
        mTvProgress = viewGroup.findViewById<View>(R.id.tv_tips) as TextView
        this.setCanceledOnTouchOutside(false)
        // -1 is MATCH_PARENT, so the content fills the dialog window in both directions.
        this.setContentView(viewGroup, ViewGroup.LayoutParams(-1, -1))
        return this
    }

    override fun onBackPressed() {
        super.onBackPressed()
        mActivity?.onBackPressed()
    }

    fun setProgress(progress: String?) {
        // The tip view is made visible on the first update, even when progress is null.
        mTvProgress?.visibility = View.VISIBLE
        mTvProgress?.text = progress
    }
}
