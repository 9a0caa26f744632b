/*
 * Provides typed access to item_section_menu, whose ConstraintLayout root is kept both as rootView
 * and as clContainer, alongside a lock icon, an indicator view and a title. bind resolves the
 * three children in order and either builds the binding or throws, naming the first absent ID. The
 * inflate overloads only produce the view tree and pass it on to bind.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;

/**
 * Binding for R.layout.item_section_menu.
 */
public final class ItemSectionMenuBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Not looked up by ID; holds the same root object as rootView.
     */
    public final ConstraintLayout clContainer;

    public final ImageView ivLock;

    /**
     * Typed as plain View, so any view class carrying the selected_indicator ID satisfies the
     * lookup.
     */
    public final View selectedIndicator;

    public final TextView tvTitle;

    public ItemSectionMenuBinding(ConstraintLayout rootView, ConstraintLayout clContainer, ImageView ivLock, View selectedIndicator, TextView tvTitle) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.ivLock = ivLock;
        this.selectedIndicator = selectedIndicator;
        this.tvTitle = tvTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemSectionMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSectionMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_section_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required child that is missing.
     */
    public static ItemSectionMenuBinding bind(View rootView) {
        int id;
        // If iv_lock is found but selected_indicator is not, id holds R.id.selected_indicator when
        // the block is left, and tv_title is never searched.
        missingId: {
            id = R.id.iv_lock;
            ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.selected_indicator;
            View selectedIndicator = ViewBindings.findChildViewById(rootView, id);
            if (selectedIndicator == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new ItemSectionMenuBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, ivLock, selectedIndicator, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
