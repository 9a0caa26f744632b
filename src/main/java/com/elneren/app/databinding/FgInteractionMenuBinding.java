/*
 * Maps the fg_interaction_menu layout onto six typed child fields under a LinearLayout root.
 * inflate creates the tree and delegates to bind, which checks each required child in declaration
 * order. bind either returns a binding whose fields are all set or throws for the first absent id.
 * The binding only holds references and keeps no other state.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;

/**
 * Binding for layout fg_interaction_menu.
 */
public final class FgInteractionMenuBinding implements ViewBinding {
    /**
     * Declared as LinearLayout, so bind requires the inflated or supplied root to be one; the cast
     * happens only once every child lookup has passed.
     */
    public final LinearLayout rootView;
    public final HorizontalScrollView hsvSubtitles;
    public final ImageView ivClose;
    public final RadioGroup rgLanguage;
    public final RadioGroup rgSpeed;
    public final TextView tvSpeed;
    public final TextView tvSubtitle;

    public FgInteractionMenuBinding(LinearLayout rootView, HorizontalScrollView hsvSubtitles,
            ImageView ivClose, RadioGroup rgLanguage, RadioGroup rgSpeed, TextView tvSpeed,
            TextView tvSubtitle) {
        this.rootView = rootView;
        this.hsvSubtitles = hsvSubtitles;
        this.ivClose = ivClose;
        this.rgLanguage = rgLanguage;
        this.rgSpeed = rgSpeed;
        this.tvSpeed = tvSpeed;
        this.tvSubtitle = tvSubtitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FgInteractionMenuBinding inflate(LayoutInflater inflater) {
        // Inflates without a container: the root gets no parent-derived layout parameters and is
        // not attached.
        return inflate(inflater, null, false);
    }

    public static FgInteractionMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; the root is added manually below, which
        // requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fg_interaction_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FgInteractionMenuBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        // Example: if both rg_language and tv_speed are absent, lookups end at rg_language. The
        // message names rg_language, and tv_speed and tv_subtitle are never searched.
        missingId: {
            id = R.id.hsv_subtitles;
            HorizontalScrollView hsvSubtitles = ViewBindings.findChildViewById(rootView, id);
            if (hsvSubtitles == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.rg_language;
            RadioGroup rgLanguage = ViewBindings.findChildViewById(rootView, id);
            if (rgLanguage == null) {
                break missingId;
            }
            id = R.id.rg_speed;
            RadioGroup rgSpeed = ViewBindings.findChildViewById(rootView, id);
            if (rgSpeed == null) {
                break missingId;
            }
            id = R.id.tv_speed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }
            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            // Each argument here passed its null check above, so the binding never holds a null
            // child.
            return new FgInteractionMenuBinding((LinearLayout) rootView, hsvSubtitles, ivClose, rgLanguage,
                    rgSpeed, tvSpeed, tvSubtitle);
        }
        // getResourceName converts the numeric id into its readable package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child surfaces as an exception rather than a null return, so callers never see
        // a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
