/*
 * Wraps the inflated fg_discover layout, giving typed access to its FrameLayout root, a plain View
 * and an androidx ViewPager; bind checks both children by ID before constructing the binding.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elneren.app.R;

/**
 * Binding for layout fg_discover.
 */
public final class FgDiscoverBinding implements ViewBinding {
    /**
     * Unlike the dialog bindings here, this root is a FrameLayout. bind casts to FrameLayout, so
     * fg_discover's top element must be one.
     */
    public final FrameLayout rootView;
    /**
     * Declared as a plain View, so any view class under operate_layout_mask satisfies bind.
     */
    public final View operateLayoutMask;
    public final ViewPager viewPager;

    public FgDiscoverBinding(FrameLayout rootView, View operateLayoutMask, ViewPager viewPager) {
        this.rootView = rootView;
        this.operateLayoutMask = operateLayoutMask;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FgDiscoverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FgDiscoverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fg_discover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FgDiscoverBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            // operate_layout_mask is checked first; if both children are missing, it is the one
            // named.
            id = R.id.operate_layout_mask;
            View operateLayoutMask = ViewBindings.findChildViewById(rootView, id);
            if (operateLayoutMask == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            return new FgDiscoverBinding((FrameLayout) rootView, operateLayoutMask, viewPager);
        }
        // Converts the failed id into its resource name, for example one ending in id/view_pager,
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
