/*
 * Binds the item_content_mine layout, holding its cover image, seek bar and progress text in final
 * fields. inflate creates the view tree and gives the root to bind. bind performs three id lookups
 * and constructs the binding only when all three succeed. The root LinearLayout doubles as
 * flContainer.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;
import com.elneren.app.ui.widget.RoundImageView;

/**
 * Binding for R.layout.item_content_mine.
 */
public final class ItemContentMineBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Always the same object as rootView, because bind passes the root for both.
     */
    public final LinearLayout flContainer;

    public final RoundImageView ivCover;

    public final SeekBar seekbar;

    public final TextView tvProgress;

    /**
     * No checks here; bind ensures each argument is non-null.
     */
    public ItemContentMineBinding(LinearLayout rootView, LinearLayout flContainer, RoundImageView ivCover, SeekBar seekbar, TextView tvProgress) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.ivCover = ivCover;
        this.seekbar = seekbar;
        this.tvProgress = tvProgress;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemContentMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done only by addView below, so attachToParent set to true needs a non-null
     * parent.
     */
    public static ItemContentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_content_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required child that is missing.
     */
    public static ItemContentMineBinding bind(View rootView) {
        int id;
        missingId: {
            // Checked in the order ivCover, seekbar, tv_progress; the first null is the one
            // reported.
            id = R.id.ivCover;
            RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            // Must be a SeekBar; another view type at this id throws ClassCastException at this
            // assignment.
            id = R.id.seekbar;
            SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }
            // Casting the root to LinearLayout twice fails with ClassCastException if the root has
            // a different type.
            return new ItemContentMineBinding((LinearLayout) rootView, (LinearLayout) rootView, ivCover, seekbar, tvProgress);
        }
        // For a missing seekbar, id is R.id.seekbar here, and its full resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
