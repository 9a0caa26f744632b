/*
 * Maps the act_sign_in layout's views under a LinearLayout root: an ImageView, six TextViews and
 * two nested LinearLayouts. inflate builds the tree and hands its root to bind. bind resolves the
 * nine children by id in field order and passes them to the constructor only when all are present.
 * Some ids are snake case and some are camel case, and each lookup uses the exact id name as it
 * appears.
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

/**
 * Binding for layout act_sign_in.
 */
public final class ActSignInBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivBack;
    public final TextView tvPrivacy;
    public final TextView tvSignInFb;
    public final TextView tvSignInGoogle;
    public final TextView tvSignInTips;
    public final TextView tvTerms;
    public final TextView tvWelcome;
    /**
     * These have the same type as the root, so the constructor's three LinearLayout parameters
     * could be swapped without a compile error.
     */
    public final LinearLayout viewBindFB;
    public final LinearLayout viewBindGoo;

    /**
     * There are six TextView parameters in a row, so argument order must match field order; bind
     * follows that order.
     */
    public ActSignInBinding(LinearLayout rootView, ImageView ivBack, TextView tvPrivacy, TextView tvSignInFb,
            TextView tvSignInGoogle, TextView tvSignInTips, TextView tvTerms, TextView tvWelcome,
            LinearLayout viewBindFB, LinearLayout viewBindGoo) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvPrivacy = tvPrivacy;
        this.tvSignInFb = tvSignInFb;
        this.tvSignInGoogle = tvSignInGoogle;
        this.tvSignInTips = tvSignInTips;
        this.tvTerms = tvTerms;
        this.tvWelcome = tvWelcome;
        this.viewBindFB = viewBindFB;
        this.viewBindGoo = viewBindGoo;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActSignInBinding inflate(LayoutInflater inflater) {
        // Returns a detached root that has no parent layout params.
        return inflate(inflater, null, false);
    }

    public static ActSignInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_sign_in, parent, false);
        // A null parent with attachToParent true throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActSignInBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            // This id is camel case, while iv_back and tv_welcome are snake case. Each reference
            // must match the id name exactly as declared in the layout.
            id = R.id.tvPrivacy;
            TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacy == null) {
                break missingId;
            }
            id = R.id.tvSignInFb;
            TextView tvSignInFb = ViewBindings.findChildViewById(rootView, id);
            if (tvSignInFb == null) {
                break missingId;
            }
            id = R.id.tvSignInGoogle;
            TextView tvSignInGoogle = ViewBindings.findChildViewById(rootView, id);
            if (tvSignInGoogle == null) {
                break missingId;
            }
            id = R.id.tvSignInTips;
            TextView tvSignInTips = ViewBindings.findChildViewById(rootView, id);
            if (tvSignInTips == null) {
                break missingId;
            }
            id = R.id.tvTerms;
            TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvTerms == null) {
                break missingId;
            }
            id = R.id.tv_welcome;
            TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
            if (tvWelcome == null) {
                break missingId;
            }
            id = R.id.viewBindFB;
            LinearLayout viewBindFB = ViewBindings.findChildViewById(rootView, id);
            if (viewBindFB == null) {
                break missingId;
            }
            id = R.id.viewBindGoo;
            LinearLayout viewBindGoo = ViewBindings.findChildViewById(rootView, id);
            if (viewBindGoo == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeeded; the cast requires a LinearLayout root.
            return new ActSignInBinding((LinearLayout) rootView, ivBack, tvPrivacy, tvSignInFb,
                    tvSignInGoogle, tvSignInTips, tvTerms, tvWelcome, viewBindFB, viewBindGoo);
        }
        // If both tvTerms and viewBindGoo are missing, the message names tvTerms, because it is
        // checked first and stops the lookups.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
