/*
 * Binds the item_content_horizontal_home layout, keeping its cover image, tag container, three tag
 * text views and five more text views in final fields. inflate builds the view tree and hands its
 * root to bind. bind performs nine id lookups in a fixed order and stops at the first null. The
 * binding is constructed only when all nine succeed. The root LinearLayout is stored twice, as
 * rootView and as flContainer.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.elneren.app.R;
import com.elneren.app.ui.widget.RoundImageView;

/**
 * Binding for R.layout.item_content_horizontal_home.
 */
public final class ItemContentHorizontalHomeBinding implements ViewBinding {
    /**
     * Root of the inflated item and the value getRoot returns.
     */
    public final LinearLayout rootView;

    /**
     * Shares its object with rootView: bind passes the same root for both, and no id lookup fills
     * it.
     */
    public final LinearLayout flContainer;

    public final RoundImageView ivCover;

    public final ShadowLayout slTag;

    /**
     * tags1, tags2 and tags3 are separate views with separate ids, each required; a missing one
     * fails the whole bind.
     */
    public final TextView tags1;

    public final TextView tags2;

    public final TextView tags3;

    public final TextView tvContentName;

    public final TextView tvIntro;

    public final TextView tvLikeCountHomeAdapter;

    public final TextView tvRankNum;

    public final TextView tvTag;

    /**
     * Assigns the twelve references without checks; bind is the path that guarantees they are
     * non-null.
     */
    public ItemContentHorizontalHomeBinding(LinearLayout rootView, LinearLayout flContainer, RoundImageView ivCover, ShadowLayout slTag, TextView tags1, TextView tags2, TextView tags3, TextView tvContentName, TextView tvIntro, TextView tvLikeCountHomeAdapter, TextView tvRankNum, TextView tvTag) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.ivCover = ivCover;
        this.slTag = slTag;
        this.tags1 = tags1;
        this.tags2 = tags2;
        this.tags3 = tags3;
        this.tvContentName = tvContentName;
        this.tvIntro = tvIntro;
        this.tvLikeCountHomeAdapter = tvLikeCountHomeAdapter;
        this.tvRankNum = tvRankNum;
        this.tvTag = tvTag;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemContentHorizontalHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when non-null, only shapes the root's layout params during inflation. It must be
     * non-null if attachToParent is true, since addView is then called on it.
     */
    public static ItemContentHorizontalHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_content_horizontal_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required child that is missing.
     */
    public static ItemContentHorizontalHomeBinding bind(View rootView) {
        int id;
        missingId: {
            // The nine lookups run in field order. If several ids are absent, the exception names
            // only the first one reached.
            id = R.id.ivCover;
            RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.sl_tag;
            ShadowLayout slTag = ViewBindings.findChildViewById(rootView, id);
            if (slTag == null) {
                break missingId;
            }

            // Worked example: with tags1 and tags2 present but tags3 absent, the block exits at
            // the tags3 check, leaving id equal to R.id.tags3.
            id = R.id.tags1;
            TextView tags1 = ViewBindings.findChildViewById(rootView, id);
            if (tags1 == null) {
                break missingId;
            }

            id = R.id.tags2;
            TextView tags2 = ViewBindings.findChildViewById(rootView, id);
            if (tags2 == null) {
                break missingId;
            }

            id = R.id.tags3;
            TextView tags3 = ViewBindings.findChildViewById(rootView, id);
            if (tags3 == null) {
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

            // Another lookup whose result is assigned straight to a TextView type; a different
            // view class at this id fails with ClassCastException here instead of returning null.
            id = R.id.tv_like_count_home_adapter;
            TextView tvLikeCountHomeAdapter = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeCountHomeAdapter == null) {
                break missingId;
            }

            id = R.id.tv_rank_num;
            TextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
            if (tvRankNum == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }
            // The root is cast to LinearLayout for both rootView and flContainer; another root
            // type throws ClassCastException.
            return new ItemContentHorizontalHomeBinding((LinearLayout) rootView, (LinearLayout) rootView, ivCover, slTag, tags1, tags2, tags3, tvContentName, tvIntro, tvLikeCountHomeAdapter, tvRankNum, tvTag);
        }
        // The id left from the failed lookup is turned into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
