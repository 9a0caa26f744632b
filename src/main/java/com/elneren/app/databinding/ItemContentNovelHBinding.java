/*
 * Binds the item_content_novel_h layout, storing the LinearLayout root, a cover image and five
 * text views in final fields. inflate builds the tree and passes its root to bind. bind searches
 * for the six children in a fixed order and constructs the binding only when all are found. Unlike
 * the sibling item bindings, it has no flContainer field, so the root is reached only through
 * rootView or getRoot.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;
import com.elneren.app.ui.widget.RoundImageView;

/**
 * Binding for R.layout.item_content_novel_h.
 */
public final class ItemContentNovelHBinding implements ViewBinding {
    /**
     * The only reference to the root; no other field aliases it.
     */
    public final LinearLayout rootView;

    public final RoundImageView ivCover;

    public final TextView tvContentName;

    public final TextView tvIntro;

    public final TextView tvPlayCount;

    public final TextView tvSaveCount;

    public final TextView tvTags;

    /**
     * Stores references without validation; bind is the path that guarantees they exist.
     */
    public ItemContentNovelHBinding(LinearLayout rootView, RoundImageView ivCover, TextView tvContentName, TextView tvIntro, TextView tvPlayCount, TextView tvSaveCount, TextView tvTags) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvContentName = tvContentName;
        this.tvIntro = tvIntro;
        this.tvPlayCount = tvPlayCount;
        this.tvSaveCount = tvSaveCount;
        this.tvTags = tvTags;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no parent-derived layout params are applied to the root.
     */
    public static ItemContentNovelHBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * false keeps the inflater from attaching, so the layout's own root is returned. A true
     * attachToParent then calls addView on parent, which must be non-null.
     */
    public static ItemContentNovelHBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_content_novel_h, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required child that is missing.
     */
    public static ItemContentNovelHBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups go ivCover, tv_content_name, tvIntro, tv_play_count, tv_save_count, tv_tags;
            // the exception names the first missing one in this order.
            id = R.id.ivCover;
            RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tv_content_name;
            TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
            if (tvContentName == null) {
                break missingId;
            }

            id = R.id.tvIntro;
            TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvIntro == null) {
                break missingId;
            }

            // tv_play_count and tv_save_count are separate required views; a layout missing either
            // makes bind throw.
            id = R.id.tv_play_count;
            TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayCount == null) {
                break missingId;
            }

            id = R.id.tv_save_count;
            TextView tvSaveCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveCount == null) {
                break missingId;
            }

            id = R.id.tv_tags;
            TextView tvTags = ViewBindings.findChildViewById(rootView, id);
            if (tvTags == null) {
                break missingId;
            }
            // The root is cast once, to LinearLayout; another root type throws ClassCastException.
            return new ItemContentNovelHBinding((LinearLayout) rootView, ivCover, tvContentName, tvIntro, tvPlayCount, tvSaveCount, tvTags);
        }
        // Example: if only tv_tags is missing, all five earlier lookups pass, id ends as
        // R.id.tv_tags, and its full name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
