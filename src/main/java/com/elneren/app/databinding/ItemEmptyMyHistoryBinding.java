/*
 * Wraps an inflated ConstraintLayout with no child lookups; bind is the only factory.
 */
package com.elneren.app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemEmptyMyHistoryBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ItemEmptyMyHistoryBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ItemEmptyMyHistoryBinding bind(View rootView) {
        // A null root throws a NullPointerException with message rootView, and a
        // non-ConstraintLayout root fails the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemEmptyMyHistoryBinding((ConstraintLayout) rootView);
    }
}
