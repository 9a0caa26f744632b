package com.elneren.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elneren.app.ui.widget.TitleBar;

/**
 * Holds the root, a FrameLayout and a TitleBar. The constructor does no lookup or null check, so
 * callers must pass views they have already found.
 */
public final class ActRechargeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout frameLayout;
    public final TitleBar titleBar;

    public ActRechargeBinding(ConstraintLayout rootView, FrameLayout frameLayout, TitleBar titleBar) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.titleBar = titleBar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
