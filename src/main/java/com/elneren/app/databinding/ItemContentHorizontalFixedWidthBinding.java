/*
 * Binds the item_content_horizontal_fixed_width layout to final fields for its cover image and
 * four text views. inflate creates the tree from the layout resource and passes its root to bind.
 * bind searches for five children by id in a fixed order, then builds the binding with the root
 * cast to LinearLayout. The root fills both rootView and flContainer, so there is no separate
 * container lookup.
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
 * Binding for R.layout.item_content_horizontal_fixed_width.
 */
public final class ItemContentHorizontalFixedWidthBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Not looked up by id; bind assigns the root LinearLayout here, so this is always the same
     * object as rootView.
     */
    public final LinearLayout flContainer;

    public final RoundImageView ivCover;

    public final TextView tvContentName;

    public final TextView tvDate;

    public final TextView tvIndex;

    public final TextView tvIntro;

    /**
     * Plain assignment with no validation; calling bind is what ensures every reference is
     * non-null.
     */
    public ItemContentHorizontalFixedWidthBinding(LinearLayout rootView, LinearLayout flContainer, RoundImageView ivCover, TextView tvContentName, TextView tvDate, TextView tvIndex, TextView tvIntro) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.ivCover = ivCover;
        this.tvContentName = tvContentName;
        this.tvDate = tvDate;
        this.tvIndex = tvIndex;
        this.tvIntro = tvIntro;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root receives no parent-generated layout params.
     */
    public static ItemContentHorizontalFixedWidthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, because false is passed. Attaching happens only through
     * addView, which needs a non-null parent when attachToParent is true.
     */
    public static ItemContentHorizontalFixedWidthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_content_horizontal_fixed_width, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required child that is missing.
     */
    public static ItemContentHorizontalFixedWidthBinding bind(View rootView) {
        int id;
        missingId: {
            // Order matters for reporting: ivCover is tried first, then tv_content_name, tv_date,
            // tv_index and tvIntro.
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

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_index;
            TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvIndex == null) {
                break missingId;
            }

            // The last lookup; passing it means all five children exist and construction follows.
            id = R.id.tvIntro;
            TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvIntro == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ItemContentHorizontalFixedWidthBinding((LinearLayout) rootView, (LinearLayout) rootView, ivCover, tvContentName, tvDate, tvIndex, tvIntro);
        }
        // Example: with tv_date missing, id equals R.id.tv_date and its full resource name appears
        // in the thrown message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
