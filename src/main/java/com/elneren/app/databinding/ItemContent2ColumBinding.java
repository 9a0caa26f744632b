/*
 * Inflates and binds the item_content_2_colum layout in one step: a ConstraintLayout root with a
 * RoundImageView cover, a ShadowLayout tag container, a space view, two JoseTextViews and a
 * TextView tag. There is no bind method. The two-argument inflate does the lookups in nested ifs
 * and throws a NullPointerException naming the first missing id; the three-argument inflate calls
 * it and then optionally attaches. contentLayout is the root, and coverImage, tagText and
 * tagLayout mirror ivCover, tvTag and slTag.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.elneren.app.R;
import com.elneren.app.ui.widget.JoseTextView;
import com.elneren.app.ui.widget.RoundImageView;

public final class ItemContent2ColumBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout contentLayout;

    public final RoundImageView ivCover;

    public final ShadowLayout slTag;

    public final View space;

    public final JoseTextView tvContentName;

    public final TextView tvTag;

    public final JoseTextView tvTags;

    public final RoundImageView coverImage;

    public final TextView tagText;

    public final ShadowLayout tagLayout;

    /**
     * Callers pass the root twice, for rootView and root. The three alias fields are assigned from
     * the same arguments.
     */
    public ItemContent2ColumBinding(ConstraintLayout rootView, ConstraintLayout root, RoundImageView ivCover, ShadowLayout slTag, View space, JoseTextView tvContentName, TextView tvTag, JoseTextView tvTags) {
        this.rootView = rootView;
        this.contentLayout = root;
        this.ivCover = ivCover;
        this.slTag = slTag;
        this.space = space;
        this.tvContentName = tvContentName;
        this.tvTag = tvTag;
        this.tvTags = tvTags;
        this.coverImage = ivCover;
        this.tagText = tvTag;
        this.tagLayout = slTag;
    }

    /**
     * Never attaches to parent; parent only supplies layout params for the inflated root.
     */
    public static ItemContent2ColumBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_content_2_colum, parent, false);
        // The cast happens before any lookup, so a non-ConstraintLayout root throws
        // ClassCastException even when all children exist.
        ConstraintLayout root = (ConstraintLayout) rootView;
        // id always holds the last id tried and is carried out of the nested ifs when a check
        // fails. Example: with ivCover and sl_tag found but no space, the message names space.
        int id = R.id.ivCover;
        RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
        if (ivCover != null) {
            id = R.id.sl_tag;
            ShadowLayout slTag = ViewBindings.findChildViewById(rootView, id);
            if (slTag != null) {
                id = R.id.space;
                View space = ViewBindings.findChildViewById(rootView, id);
                if (space != null) {
                    id = R.id.tv_content_name;
                    JoseTextView tvContentName = ViewBindings.findChildViewById(rootView, id);
                    if (tvContentName != null) {
                        id = R.id.tv_tag;
                        TextView tvTag = ViewBindings.findChildViewById(rootView, id);
                        if (tvTag != null) {
                            id = R.id.tv_tags;
                            JoseTextView tvTags = ViewBindings.findChildViewById(rootView, id);
                            if (tvTags != null) {
                                return new ItemContent2ColumBinding(root, root, ivCover, slTag, space, tvContentName, tvTag, tvTags);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemContent2ColumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Lookups finish before addView, so a missing child throws without touching parent.
        ItemContent2ColumBinding binding = inflate(inflater, parent);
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
