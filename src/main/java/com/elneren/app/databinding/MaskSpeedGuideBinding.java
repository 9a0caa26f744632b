/*
 * Wraps a ConstraintLayout root with no children bound. bind throws NullPointerException on null,
 * casts the view and stores it, and getRoot returns that same instance.
 */
package com.elneren.app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MaskSpeedGuideBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public MaskSpeedGuideBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static MaskSpeedGuideBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A view of any other type throws ClassCastException here.
        return new MaskSpeedGuideBinding((ConstraintLayout) rootView);
    }
}
