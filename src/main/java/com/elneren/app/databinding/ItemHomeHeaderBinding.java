/*
 * Wraps any inflated view without casting or lookups; rootView and headerView are the same object.
 */
package com.elneren.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemHomeHeaderBinding implements ViewBinding {
    public final View rootView;

    public final View headerView;

    public ItemHomeHeaderBinding(View rootView, View headerView) {
        this.rootView = rootView;
        this.headerView = headerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemHomeHeaderBinding bind(View rootView) {
        if (rootView == null) {
            // Null is rejected with a NullPointerException whose message is rootView; any View
            // type is accepted.
            throw new NullPointerException("rootView");
        }
        return new ItemHomeHeaderBinding(rootView, rootView);
    }
}
