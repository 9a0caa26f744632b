/*
 * Inflates and binds the item_home layout in one step: a ConstraintLayout root with an ImageView
 * icon, a RecyclerViewInViewPager2, a tv_right TextView, a JoseTextView title and a view_base
 * View. The two-argument inflate does the lookups in nested ifs and throws a NullPointerException
 * naming the first missing id. The three-argument form calls it and then optionally attaches.
 * contentLayout and flContainer both hold the root.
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
import com.elneren.app.ui.widget.JoseTextView;
import com.elneren.app.ui.widget.RecyclerViewInViewPager2;

public final class ItemHomeBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout contentLayout;

    public final ImageView ivIcon;

    public final RecyclerViewInViewPager2 recyclerView;

    public final JoseTextView tvTitle;

    public final View viewBase;

    public final ConstraintLayout flContainer;

    /**
     * Callers pass the root for both rootView and root, and flContainer is then set from root as
     * well.
     */
    public ItemHomeBinding(ConstraintLayout rootView, ConstraintLayout root, ImageView ivIcon, RecyclerViewInViewPager2 recyclerView, JoseTextView tvTitle, View viewBase) {
        this.rootView = rootView;
        this.contentLayout = root;
        this.ivIcon = ivIcon;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
        this.viewBase = viewBase;
        this.flContainer = root;
    }

    /**
     * Never attaches; parent is used only for the root's layout params.
     */
    public static ItemHomeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_home, parent, false);
        ConstraintLayout root = (ConstraintLayout) rootView;
        // id tracks the current lookup. Example: with iv_icon present and recycler_view absent,
        // the throw below names recycler_view.
        int id = R.id.iv_icon;
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivIcon != null) {
            id = R.id.recycler_view;
            RecyclerViewInViewPager2 recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                // "tv_right" is only required to be present, not kept
                id = R.id.tv_right;
                TextView tvRight = ViewBindings.findChildViewById(rootView, id);
                if (tvRight != null) {
                    id = R.id.tv_title;
                    JoseTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        id = R.id.view_base;
                        View viewBase = ViewBindings.findChildViewById(rootView, id);
                        if (viewBase != null) {
                            // root fills rootView, contentLayout and flContainer.
                            return new ItemHomeBinding(root, root, ivIcon, recyclerView, tvTitle, viewBase);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Lookups complete before addView, so a missing child throws without modifying parent.
        ItemHomeBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.rootView);
        }
        return binding;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
