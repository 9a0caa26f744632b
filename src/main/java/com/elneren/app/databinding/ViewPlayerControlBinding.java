/*
 * Ties the views of the view_player_control merge layout to typed fields, including two included
 * layouts that are wrapped in their own bindings. inflate inflates the layout straight into a
 * required parent and then binds that parent, so the parent becomes the binding's root. bind looks
 * up every required child in a fixed order, stops at the first one that is missing and throws with
 * its resource name. Only when all are found does it build the binding. Because the root is the
 * caller's parent, the binding holds views that live in the host's hierarchy rather than in a view
 * of its own.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.lihang.ShadowLayout;
import com.elneren.app.R;
import com.elneren.app.ui.player.subtitle.SubtitleView;
import com.elneren.app.ui.widget.ProgressBarLoadingView;

/**
 * Binding for R.layout.view_player_control (a merge layout: the root is the parent it is inflated into).
 */
public final class ViewPlayerControlBinding implements ViewBinding {
    /**
     * The container the merge layout was inflated into, typed as a plain View because any parent
     * can host it.
     */
    public final View rootView;

    public final LinearLayout clInfo;

    public final LinearLayout clProgress;

    /**
     * A child looked up by id under the root, not the root itself.
     */
    public final ConstraintLayout clRoot;

    /**
     * The binding of an included layout, built in bind from the view found under the include's id.
     */
    public final ViewNetErrorPlayerBinding errorView;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references in the
     * layout.
     */
    public final Group groupPortraitHide;

    public final ImageView imgBg;

    public final ImageView ivBack;

    public final ImageView ivLike;

    public final ImageView ivMore;

    public final ImageView ivPlay;

    public final LottieAnimationView likeAnim;

    public final LinearLayout llProgress;

    /**
     * Also a nested binding of an included layout, like errorView.
     */
    public final MaskSpeedGuideBinding moreGuide;

    public final ProgressBarLoadingView progressBarLoadingView;

    public final SeekBar seekbar;

    public final ShadowLayout slList;

    public final ShadowLayout slScreenOrientation;

    public final SubtitleView subtitle;

    public final TextView tvContentName;

    public final TextView tvContentNum;

    public final ExpandableTextView tvDescription;

    public final TextView tvFavor;

    public final TextView tvLike;

    public final TextView tvScreenOrientation;

    public final TextView tvSeekProgress;

    public final TextView tvSeekProgressTotal;

    public final TextView tvShare;

    public final TextView tvTitle;

    /**
     * Every view is passed in already found, so the constructor does no lookups or checks.
     */
    public ViewPlayerControlBinding(View rootView, LinearLayout clInfo, LinearLayout clProgress, ConstraintLayout clRoot, ViewNetErrorPlayerBinding errorView, Group groupPortraitHide, ImageView imgBg, ImageView ivBack, ImageView ivLike, ImageView ivMore, ImageView ivPlay, LottieAnimationView likeAnim, LinearLayout llProgress, MaskSpeedGuideBinding moreGuide, ProgressBarLoadingView progressBarLoadingView, SeekBar seekbar, ShadowLayout slList, ShadowLayout slScreenOrientation, SubtitleView subtitle, TextView tvContentName, TextView tvContentNum, ExpandableTextView tvDescription, TextView tvFavor, TextView tvLike, TextView tvScreenOrientation, TextView tvSeekProgress, TextView tvSeekProgressTotal, TextView tvShare, TextView tvTitle) {
        this.rootView = rootView;
        this.clInfo = clInfo;
        this.clProgress = clProgress;
        this.clRoot = clRoot;
        this.errorView = errorView;
        this.groupPortraitHide = groupPortraitHide;
        this.imgBg = imgBg;
        this.ivBack = ivBack;
        this.ivLike = ivLike;
        this.ivMore = ivMore;
        this.ivPlay = ivPlay;
        this.likeAnim = likeAnim;
        this.llProgress = llProgress;
        this.moreGuide = moreGuide;
        this.progressBarLoadingView = progressBarLoadingView;
        this.seekbar = seekbar;
        this.slList = slList;
        this.slScreenOrientation = slScreenOrientation;
        this.subtitle = subtitle;
        this.tvContentName = tvContentName;
        this.tvContentNum = tvContentNum;
        this.tvDescription = tvDescription;
        this.tvFavor = tvFavor;
        this.tvLike = tvLike;
        this.tvScreenOrientation = tvScreenOrientation;
        this.tvSeekProgress = tvSeekProgress;
        this.tvSeekProgressTotal = tvSeekProgressTotal;
        this.tvShare = tvShare;
        this.tvTitle = tvTitle;
    }

    @Override
    public final View getRoot() {
        // This is the parent given to inflate or bind, so removing getRoot from its own parent
        // removes the host, not only these controls.
        return rootView;
    }

    public static ViewPlayerControlBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A merge layout has no root of its own and cannot be inflated without a parent, so null
        // is rejected up front with a message naming the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null parent attaches, adding the merged children
        // straight to parent, so there is no separate root to add.
        inflater.inflate(R.layout.view_player_control, parent);
        // parent is bound as the root, so the id lookups search all of its descendants, including
        // any children it held before the merge.
        return bind(parent);
    }

    /**
     * Throws NullPointerException naming the first required child that is missing.
     */
    public static ViewPlayerControlBinding bind(View rootView) {
        // Holds the id of the most recent lookup, so after a break it is the id of the missing
        // child.
        int id;
        // Lookups run in field order, and a null result breaks to the throw below and skips every
        // later lookup, so only the first missing child is named.
        missingId: {
            id = R.id.cl_info;
            LinearLayout clInfo = ViewBindings.findChildViewById(rootView, id);
            if (clInfo == null) {
                break missingId;
            }

            id = R.id.cl_progress;
            LinearLayout clProgress = ViewBindings.findChildViewById(rootView, id);
            if (clProgress == null) {
                break missingId;
            }

            id = R.id.cl_root;
            ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
            if (clRoot == null) {
                break missingId;
            }

            id = R.id.error_view;
            // An include is found as a plain View by its include id, so a missing include breaks
            // here under error_view before any nested binding is built.
            View errorViewView = ViewBindings.findChildViewById(rootView, id);
            if (errorViewView == null) {
                break missingId;
            }
            // The nested binding is built before the later lookups run, so a child missing further
            // down still throws after this binding has been made.
            ViewNetErrorPlayerBinding errorView = ViewNetErrorPlayerBinding.bind(errorViewView);

            id = R.id.group_portrait_hide;
            Group groupPortraitHide = ViewBindings.findChildViewById(rootView, id);
            if (groupPortraitHide == null) {
                break missingId;
            }

            id = R.id.img_bg;
            ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_like;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            // Ids are used exactly as declared in the layout, which mixes forms such as ivMore and
            // tv_title, so an id renamed in the layout must be renamed here too.
            id = R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.like_anim;
            LottieAnimationView likeAnim = ViewBindings.findChildViewById(rootView, id);
            if (likeAnim == null) {
                break missingId;
            }

            id = R.id.ll_progress;
            LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
            if (llProgress == null) {
                break missingId;
            }

            id = R.id.more_guide;
            View moreGuideView = ViewBindings.findChildViewById(rootView, id);
            if (moreGuideView == null) {
                break missingId;
            }
            // Wrapped in its own binding as soon as it is found, the same way as errorView.
            MaskSpeedGuideBinding moreGuide = MaskSpeedGuideBinding.bind(moreGuideView);

            id = R.id.progressBarLoadingView;
            ProgressBarLoadingView progressBarLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (progressBarLoadingView == null) {
                break missingId;
            }

            id = R.id.seekbar;
            SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.sl_list;
            ShadowLayout slList = ViewBindings.findChildViewById(rootView, id);
            if (slList == null) {
                break missingId;
            }

            id = R.id.sl_screen_orientation;
            ShadowLayout slScreenOrientation = ViewBindings.findChildViewById(rootView, id);
            if (slScreenOrientation == null) {
                break missingId;
            }

            id = R.id.subtitle;
            SubtitleView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.tv_content_name;
            TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
            if (tvContentName == null) {
                break missingId;
            }

            id = R.id.tvContentNum;
            TextView tvContentNum = ViewBindings.findChildViewById(rootView, id);
            if (tvContentNum == null) {
                break missingId;
            }

            id = R.id.tv_description;
            ExpandableTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_favor;
            TextView tvFavor = ViewBindings.findChildViewById(rootView, id);
            if (tvFavor == null) {
                break missingId;
            }

            id = R.id.tv_like;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }

            id = R.id.tv_screen_orientation;
            TextView tvScreenOrientation = ViewBindings.findChildViewById(rootView, id);
            if (tvScreenOrientation == null) {
                break missingId;
            }

            id = R.id.tv_seek_progress;
            TextView tvSeekProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvSeekProgress == null) {
                break missingId;
            }

            id = R.id.tv_seek_progress_total;
            TextView tvSeekProgressTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvSeekProgressTotal == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // rootView is passed through without a cast, so any view that holds all these children
            // is accepted as the root.
            return new ViewPlayerControlBinding(rootView, clInfo, clProgress, clRoot, errorView, groupPortraitHide, imgBg, ivBack, ivLike, ivMore, ivPlay, likeAnim, llProgress, moreGuide, progressBarLoadingView, seekbar, slList, slScreenOrientation, subtitle, tvContentName, tvContentNum, tvDescription, tvFavor, tvLike, tvScreenOrientation, tvSeekProgress, tvSeekProgressTotal, tvShare, tvTitle);
        }
        // getResourceName gives the package-qualified name, for example
        // com.elneren.app:id/tv_title, so the message names the layout id rather than an int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
