package com.elneren.app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elneren.app.ui.widget.ActivityView;

/**
 * Holds the ActivityView beside the root. Both are stored unchecked, so a null argument only shows
 * up when it is used.
 */
public final class DialogActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ActivityView activityView;

    public DialogActivityBinding(ConstraintLayout rootView, ActivityView activityView) {
        this.rootView = rootView;
        this.activityView = activityView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
