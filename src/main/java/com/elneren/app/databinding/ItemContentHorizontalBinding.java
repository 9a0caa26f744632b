/*
 * Binds an already inflated row whose root is a SwipeMenuLayout; there is no inflate method. bind
 * checks eight ids in order: flContainer, iv_cover, iv_history_play, right, slContainer,
 * tv_content_name, tv_delete and tv_progress. It throws a NullPointerException naming the first
 * missing one. The root fills rootView, swipeMenuLayout, rootLayout and swipeContainer, and the
 * other alias fields mirror flContainer, ivCover, tvDelete and tvProgress.
 */
package com.elneren.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.elneren.app.R;
import com.elneren.app.ui.widget.JoseTextView;
import com.elneren.app.ui.widget.RoundImageView;
import com.elneren.app.ui.widget.SwipeMenuLayout;

public final class ItemContentHorizontalBinding implements ViewBinding {
    public final SwipeMenuLayout rootView;

    public final ConstraintLayout flContainer;

    public final RoundImageView ivCover;

    public final ImageView ivHistoryPlay;

    public final SwipeMenuLayout swipeMenuLayout;

    public final JoseTextView tvContentName;

    public final TextView tvDelete;

    public final JoseTextView tvProgress;

    public final SwipeMenuLayout rootLayout;

    public final SwipeMenuLayout swipeContainer;

    public final ConstraintLayout contentLayout;

    public final RoundImageView coverImage;

    public final TextView deleteText;

    public final JoseTextView progressText;

    /**
     * Expects the root both as rootView and as swipeMenuLayout; the constructor does not check
     * that they match.
     */
    public ItemContentHorizontalBinding(SwipeMenuLayout rootView, ConstraintLayout flContainer, RoundImageView ivCover, ImageView ivHistoryPlay, SwipeMenuLayout swipeMenuLayout, JoseTextView tvContentName, TextView tvDelete, JoseTextView tvProgress) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.ivCover = ivCover;
        this.ivHistoryPlay = ivHistoryPlay;
        this.swipeMenuLayout = swipeMenuLayout;
        this.tvContentName = tvContentName;
        this.tvDelete = tvDelete;
        this.tvProgress = tvProgress;
        // rootLayout and swipeContainer follow the two root arguments; the alias fields after them
        // follow flContainer, ivCover, tvDelete and tvProgress.
        this.rootLayout = rootView;
        this.swipeContainer = swipeMenuLayout;
        this.contentLayout = flContainer;
        this.coverImage = ivCover;
        this.deleteText = tvDelete;
        this.progressText = tvProgress;
    }

    public static ItemContentHorizontalBinding bind(View rootView) {
        // id records the latest id tried, so a failure anywhere below reaches the throw with that
        // id. Example: if flContainer exists but iv_cover does not, the message names iv_cover.
        int id = R.id.flContainer;
        ConstraintLayout flContainer = ViewBindings.findChildViewById(rootView, id);
        if (flContainer != null) {
            id = R.id.iv_cover;
            RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover != null) {
                id = R.id.iv_history_play;
                ImageView ivHistoryPlay = ViewBindings.findChildViewById(rootView, id);
                if (ivHistoryPlay != null) {
                    // "right" and "slContainer" are only required to be present, not kept
                    id = R.id.right;
                    LinearLayout right = ViewBindings.findChildViewById(rootView, id);
                    if (right != null) {
                        id = R.id.slContainer;
                        ShadowLayout slContainer = ViewBindings.findChildViewById(rootView, id);
                        if (slContainer != null) {
                            // The root cast comes only after five lookups succeed, so a root of
                            // the wrong type surfaces here as a ClassCastException rather than as
                            // a missing-view error.
                            SwipeMenuLayout rootSwipeMenuLayout = (SwipeMenuLayout) rootView;
                            id = R.id.tv_content_name;
                            JoseTextView tvContentName = ViewBindings.findChildViewById(rootView, id);
                            if (tvContentName != null) {
                                id = R.id.tv_delete;
                                TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
                                if (tvDelete != null) {
                                    id = R.id.tv_progress;
                                    JoseTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
                                    if (tvProgress != null) {
                                        // rootSwipeMenuLayout is passed twice, for rootView and
                                        // swipeMenuLayout.
                                        return new ItemContentHorizontalBinding(rootSwipeMenuLayout, flContainer, ivCover, ivHistoryPlay, rootSwipeMenuLayout, tvContentName, tvDelete, tvProgress);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null in the chain lands here, and getResourceName turns the stored id into a
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
