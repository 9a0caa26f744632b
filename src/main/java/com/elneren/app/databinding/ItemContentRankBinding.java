/*
 * Binds the item_content_rank layout, holding a cover image, a rank image and a name text view
 * under a LinearLayout root. inflate builds the view tree and gives its root to bind. bind
 * performs three id lookups in order and constructs the binding only when all succeed; otherwise
 * it throws with the missing id's name.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;
import com.elneren.app.ui.widget.RoundImageView;

/**
 * Binding for R.layout.item_content_rank.
 */
public final class ItemContentRankBinding implements ViewBinding {
    /**
     * The root itself; the three other fields are children found under it.
     */
    public final LinearLayout rootView;

    public final RoundImageView ivCover;

    public final ImageView ivRank;

    public final TextView tvContentName;

    /**
     * No validation here; bind is the path that ensures non-null references.
     */
    public ItemContentRankBinding(LinearLayout rootView, RoundImageView ivCover, ImageView ivRank, TextView tvContentName) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivRank = ivRank;
        this.tvContentName = tvContentName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemContentRankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent calls addView on parent, so parent must be non-null then; the inflater
     * itself never attaches.
     */
    public static ItemContentRankBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_content_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required child that is missing.
     */
    public static ItemContentRankBinding bind(View rootView) {
        int id;
        missingId: {
            // Order is ivCover, iv_rank, tv_content_name; the first null decides which id is
            // reported.
            id = R.id.ivCover;
            RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_rank;
            ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
            if (ivRank == null) {
                break missingId;
            }

            id = R.id.tv_content_name;
            TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
            if (tvContentName == null) {
                break missingId;
            }
            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return new ItemContentRankBinding((LinearLayout) rootView, ivCover, ivRank, tvContentName);
        }
        // For example, a missing iv_rank leaves id as R.id.iv_rank, whose full resource name the
        // message carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
