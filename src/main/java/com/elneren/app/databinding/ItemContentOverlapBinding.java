/*
 * Binds the item_content_overlap layout, keeping a background image, five numbered cover images
 * and a title in final fields. inflate creates the tree and passes the FrameLayout root to bind.
 * bind looks up seven children by id in a fixed order and throws at the first one missing. The
 * binding is constructed only after every lookup succeeds.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;

/**
 * Binding for R.layout.item_content_overlap.
 */
public final class ItemContentOverlapBinding implements ViewBinding {
    /**
     * The FrameLayout root; bind casts the inflated root to this type.
     */
    public final FrameLayout rootView;

    public final ImageView ivBg;

    /**
     * ivCover1 through ivCover5 each come from their own id, iv_cover1 to iv_cover5, and all five
     * are required.
     */
    public final ImageView ivCover1;

    public final ImageView ivCover2;

    public final ImageView ivCover3;

    public final ImageView ivCover4;

    public final ImageView ivCover5;

    public final TextView tvTitle;

    /**
     * Assigns references as passed; only bind checks that each is non-null.
     */
    public ItemContentOverlapBinding(FrameLayout rootView, ImageView ivBg, ImageView ivCover1, ImageView ivCover2, ImageView ivCover3, ImageView ivCover4, ImageView ivCover5, TextView tvTitle) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivCover1 = ivCover1;
        this.ivCover2 = ivCover2;
        this.ivCover3 = ivCover3;
        this.ivCover4 = ivCover4;
        this.ivCover5 = ivCover5;
        this.tvTitle = tvTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemContentOverlapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only lends layout params during inflation. Attachment happens through addView, which
     * needs a non-null parent when attachToParent is true.
     */
    public static ItemContentOverlapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_content_overlap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required child that is missing.
     */
    public static ItemContentOverlapBinding bind(View rootView) {
        int id;
        missingId: {
            // Tried first, so a missing iv_bg is reported even if later children are also missing.
            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            // Worked example: if iv_cover1 and iv_cover2 exist but iv_cover3 does not, the third
            // cover check breaks out with id equal to R.id.iv_cover3.
            id = R.id.iv_cover1;
            ImageView ivCover1 = ViewBindings.findChildViewById(rootView, id);
            if (ivCover1 == null) {
                break missingId;
            }

            id = R.id.iv_cover2;
            ImageView ivCover2 = ViewBindings.findChildViewById(rootView, id);
            if (ivCover2 == null) {
                break missingId;
            }

            id = R.id.iv_cover3;
            ImageView ivCover3 = ViewBindings.findChildViewById(rootView, id);
            if (ivCover3 == null) {
                break missingId;
            }

            id = R.id.iv_cover4;
            ImageView ivCover4 = ViewBindings.findChildViewById(rootView, id);
            if (ivCover4 == null) {
                break missingId;
            }

            id = R.id.iv_cover5;
            ImageView ivCover5 = ViewBindings.findChildViewById(rootView, id);
            if (ivCover5 == null) {
                break missingId;
            }

            // Last lookup; tv_title must be a TextView, or the assignment throws
            // ClassCastException.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new ItemContentOverlapBinding((FrameLayout) rootView, ivBg, ivCover1, ivCover2, ivCover3, ivCover4, ivCover5, tvTitle);
        }
        // The int id is converted to its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
