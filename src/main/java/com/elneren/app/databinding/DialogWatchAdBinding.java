/*
 * Wraps the inflated dialog_watch_ad layout, giving typed access to its LinearLayout root, a close
 * ImageView, a ShadowLayout and three TextViews. Both inflate overloads end in bind, which
 * resolves all five children before constructing the binding.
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
import com.lihang.ShadowLayout;

/**
 * Binding for layout dialog_watch_ad.
 */
public final class DialogWatchAdBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivClose;
    /**
     * ShadowLayout comes from the com.lihang library. The element with id sl_watch_ad must be that
     * class for bind's assignment to succeed.
     */
    public final ShadowLayout slWatchAd;
    public final TextView tvContinue;
    public final TextView tvDescription;
    public final TextView tvWatchAd;

    public DialogWatchAdBinding(LinearLayout rootView, ImageView ivClose, ShadowLayout slWatchAd,
            TextView tvContinue, TextView tvDescription, TextView tvWatchAd) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.slWatchAd = slWatchAd;
        this.tvContinue = tvContinue;
        this.tvDescription = tvDescription;
        this.tvWatchAd = tvWatchAd;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogWatchAdBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and no attachment, so the root has no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    public static DialogWatchAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching. The conditional addView below attaches at most
        // once, and throws NullPointerException if asked to with a null parent.
        View root = inflater.inflate(R.layout.dialog_watch_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogWatchAdBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            // Checked in field order; if both iv_close and tv_description are missing, iv_close is
            // the one reported.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.sl_watch_ad;
            ShadowLayout slWatchAd = ViewBindings.findChildViewById(rootView, id);
            if (slWatchAd == null) {
                break missingId;
            }
            id = R.id.tv_continue;
            TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }
            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tv_watch_ad;
            TextView tvWatchAd = ViewBindings.findChildViewById(rootView, id);
            if (tvWatchAd == null) {
                break missingId;
            }
            // All five children are non-null here; only the cast of rootView can still fail.
            return new DialogWatchAdBinding((LinearLayout) rootView, ivClose, slWatchAd, tvContinue,
                    tvDescription, tvWatchAd);
        }
        // The failed id becomes its full resource name, for example one ending in id/tv_watch_ad.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
