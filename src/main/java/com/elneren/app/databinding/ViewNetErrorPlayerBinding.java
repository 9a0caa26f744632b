package com.elneren.app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elneren.app.ui.widget.JoseTextView;

/**
 * Exposes only the root ConstraintLayout. getRoot returns exactly the instance passed to the
 * constructor.
 */
public final class ViewNetErrorPlayerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ViewNetErrorPlayerBinding(ConstraintLayout rootView,
                                     JoseTextView view) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
