package com.elneren.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root and one ImageView, both stored exactly as passed, with no null check.
 */
public final class DialogImageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imageView;

    public DialogImageBinding(ConstraintLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
