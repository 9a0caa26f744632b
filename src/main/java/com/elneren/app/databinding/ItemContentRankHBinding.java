/*
 * Holds typed references to the views of the item_content_rank_h layout, so callers can reach its
 * cover image and five text views without looking them up again. Either inflate overload builds
 * the view tree from the layout resource, optionally adds it to a parent, and passes the root to
 * bind. bind looks up each required child by ID and constructs the instance. The ConstraintLayout
 * root is stored twice, as rootView and clRoot, and every field is final, so a binding does not
 * change after it is built.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;
import com.elneren.app.ui.widget.JoseTextView;
import com.elneren.app.ui.widget.RoundImageView;

/**
 * Binding for R.layout.item_content_rank_h.
 */
public final class ItemContentRankHBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView; bind passes the cast root for both arguments, so
     * clRoot is not looked up by ID.
     */
    public final ConstraintLayout clRoot;

    public final RoundImageView ivCover;

    public final JoseTextView tvAuthorName;

    public final JoseTextView tvContentName;

    public final JoseTextView tvIntro;

    public final JoseTextView tvRemark;

    public final JoseTextView tvTag;

    public ItemContentRankHBinding(ConstraintLayout rootView, ConstraintLayout clRoot, RoundImageView ivCover, JoseTextView tvAuthorName, JoseTextView tvContentName, JoseTextView tvIntro, JoseTextView tvRemark, JoseTextView tvTag) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivCover = ivCover;
        this.tvAuthorName = tvAuthorName;
        this.tvContentName = tvContentName;
        this.tvIntro = tvIntro;
        this.tvRemark = tvRemark;
        this.tvTag = tvTag;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemContentRankHBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached; callers must add getRoot() to a container themselves.
        return inflate(inflater, null, false);
    }

    public static ItemContentRankHBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent supply layout params while
        // attachment is decided below; a true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_content_rank_h, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required child that is missing.
     */
    public static ItemContentRankHBinding bind(View rootView) {
        // Holds the ID being checked, so after a break it still names the child that was not
        // found; lookups run in a fixed order, so the first missing one is the one reported.
        int id;
        missingId: {
            id = R.id.ivCover;
            RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tv_author_name;
            JoseTextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthorName == null) {
                break missingId;
            }

            id = R.id.tv_content_name;
            JoseTextView tvContentName = ViewBindings.findChildViewById(rootView, id);
            if (tvContentName == null) {
                break missingId;
            }

            id = R.id.tvIntro;
            JoseTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvIntro == null) {
                break missingId;
            }

            id = R.id.tv_remark;
            JoseTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            JoseTextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }
            // The root is cast rather than looked up, so a root that is not a ConstraintLayout
            // throws ClassCastException here instead of the missing-view error.
            return new ItemContentRankHBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, ivCover, tvAuthorName, tvContentName, tvIntro, tvRemark, tvTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
