package com.elneren.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root LinearLayout. getRoot returns whatever the constructor received, without any
 * check.
 */
public final class ActPayNoUiBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ActPayNoUiBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
