/*
 * Ties the views of the view_history layout to typed fields. bind looks up each required child by
 * id in a fixed order and builds the binding only when every one is found. The inflate overloads
 * inflate the layout and hand its root to bind. The root must be a FrameLayout, since it is cast
 * to one and stored twice, as rootView and viewRoot. Fields are final and set once in the
 * constructor, so a binding keeps the views it found at bind time.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.elneren.app.R;
import com.elneren.app.ui.widget.RoundImageView;

/**
 * Binding for R.layout.view_history.
 */
public final class ViewHistoryBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final LinearLayout clCover;

    /**
     * A descendant of the root found by id, not the root itself, which is viewRoot.
     */
    public final FrameLayout clRoot;

    public final ImageView ivCloseHistory;

    public final ImageView ivContentClose;

    public final ImageView ivContentCover;

    public final RoundImageView ivHistoryBg;

    public final RoundImageView ivHistoryCover;

    public final ShadowLayout slHistoryCover;

    public final TextView tvContentTitle;

    public final TextView tvHistoryProgress;

    public final TextView tvHistoryTitle;

    /**
     * The same object as rootView, because bind passes the root for both.
     */
    public final FrameLayout viewRoot;

    public ViewHistoryBinding(FrameLayout rootView, LinearLayout clCover, FrameLayout clRoot, ImageView ivCloseHistory, ImageView ivContentClose, ImageView ivContentCover, RoundImageView ivHistoryBg, RoundImageView ivHistoryCover, ShadowLayout slHistoryCover, TextView tvContentTitle, TextView tvHistoryProgress, TextView tvHistoryTitle, FrameLayout viewRoot) {
        this.rootView = rootView;
        this.clCover = clCover;
        this.clRoot = clRoot;
        this.ivCloseHistory = ivCloseHistory;
        this.ivContentClose = ivContentClose;
        this.ivContentCover = ivContentCover;
        this.ivHistoryBg = ivHistoryBg;
        this.ivHistoryCover = ivHistoryCover;
        this.slHistoryCover = slHistoryCover;
        this.tvContentTitle = tvContentTitle;
        this.tvHistoryProgress = tvHistoryProgress;
        this.tvHistoryTitle = tvHistoryTitle;
        this.viewRoot = viewRoot;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ViewHistoryBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout params on the layout's root tag are not resolved against a
        // parent, and the view stays detached.
        return inflate(inflater, null, false);
    }

    public static ViewHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false even when attachToParent is set, so the parent
        // is used only for layout params and the view is added by hand below. attachToParent true
        // needs a non-null parent, because parent.addView is called on it.
        View root = inflater.inflate(R.layout.view_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the add, so a missing child throws while the root is already in the
        // parent.
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required child that is missing.
     */
    public static ViewHistoryBinding bind(View rootView) {
        // id holds the id of the most recent lookup, so after a break it names the child that was
        // null.
        int id;
        // Each failed lookup breaks out of this block to the throw below, and only a run in which
        // every lookup succeeds reaches the return.
        missingId: {
            id = R.id.clCover;
            LinearLayout clCover = ViewBindings.findChildViewById(rootView, id);
            if (clCover == null) {
                break missingId;
            }

            id = R.id.clRoot;
            FrameLayout clRoot = ViewBindings.findChildViewById(rootView, id);
            if (clRoot == null) {
                break missingId;
            }

            id = R.id.iv_close_history;
            ImageView ivCloseHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseHistory == null) {
                break missingId;
            }

            id = R.id.iv_content_close;
            ImageView ivContentClose = ViewBindings.findChildViewById(rootView, id);
            if (ivContentClose == null) {
                break missingId;
            }

            id = R.id.iv_content_cover;
            ImageView ivContentCover = ViewBindings.findChildViewById(rootView, id);
            if (ivContentCover == null) {
                break missingId;
            }

            id = R.id.iv_history_bg;
            RoundImageView ivHistoryBg = ViewBindings.findChildViewById(rootView, id);
            if (ivHistoryBg == null) {
                break missingId;
            }

            id = R.id.iv_history_cover;
            RoundImageView ivHistoryCover = ViewBindings.findChildViewById(rootView, id);
            if (ivHistoryCover == null) {
                break missingId;
            }

            id = R.id.sl_history_cover;
            ShadowLayout slHistoryCover = ViewBindings.findChildViewById(rootView, id);
            if (slHistoryCover == null) {
                break missingId;
            }

            id = R.id.tv_content_title;
            TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvContentTitle == null) {
                break missingId;
            }

            id = R.id.tv_history_progress;
            TextView tvHistoryProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryProgress == null) {
                break missingId;
            }

            id = R.id.tv_history_title;
            TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHistoryTitle == null) {
                break missingId;
            }
            // The root is cast to FrameLayout, so binding a view of any other type throws
            // ClassCastException here, after every child has been found.
            return new ViewHistoryBinding((FrameLayout) rootView, clCover, clRoot, ivCloseHistory, ivContentClose, ivContentCover, ivHistoryBg, ivHistoryCover, slHistoryCover, tvContentTitle, tvHistoryProgress, tvHistoryTitle, (FrameLayout) rootView);
        }
        // getResourceName turns the int id into its package-qualified name, such as
        // com.elneren.app:id/iv_close_history, so the message names the layout id rather than a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
