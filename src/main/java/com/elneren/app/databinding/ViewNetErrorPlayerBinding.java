/*
 * Binds a player error layout by finding its single required child, the retry text, then casting
 * the root; the constructor stores both.
 */
package com.elneren.app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;
import com.elneren.app.ui.widget.JoseTextView;

/**
 * Exposes the root ConstraintLayout and its retry text. getRoot returns exactly the root instance
 * passed to the constructor.
 */
public final class ViewNetErrorPlayerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final JoseTextView tvRetry;

    public ViewNetErrorPlayerBinding(ConstraintLayout rootView,
                                     JoseTextView view) {
        this.rootView = rootView;
        this.tvRetry = view;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * findChildViewById takes its return type from the assignment, so a tv_retry child of another
     * type fails with ClassCastException, while an absent one gets a NullPointerException naming
     * tv_retry; the root is cast only after this check.
     */
    public static ViewNetErrorPlayerBinding bind(View rootView) {
        int id = R.id.tv_retry;
        JoseTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
        if (tvRetry == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ViewNetErrorPlayerBinding((ConstraintLayout) rootView, tvRetry);
    }
}
