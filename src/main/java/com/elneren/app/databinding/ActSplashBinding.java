/*
 * Binds the act_splash layout, whose only bound view is its ConstraintLayout root. inflate always
 * defers to bind, which checks for null and casts.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elneren.app.R;

public final class ActSplashBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ActSplashBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ActSplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActSplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is added to parent before bind runs, and only when attachToParent is true;
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.act_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActSplashBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of another type fails here with a ClassCastException.
        return new ActSplashBinding((ConstraintLayout) rootView);
    }
}
