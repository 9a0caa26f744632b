/*
 * Binds the fg_recharge_v2 layout. It expects the same child ids, field types and lookup order as
 * the fg_recharge binding, but its root is a ConstraintLayout. inflate builds the tree and passes
 * the root to bind. bind binds the included error layout through ViewNetErrorBinding.bind and then
 * checks the remaining children one by one. It either returns a complete binding or throws for the
 * first absent id.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;

/**
 * Binding for layout fg_recharge_v2.
 */
public final class FgRechargeV2Binding implements ViewBinding {
    /**
     * Typed as ConstraintLayout; bind's cast fails with a ClassCastException for any other root
     * type, even when all children are present.
     */
    public final ConstraintLayout rootView;
    /**
     * A nested binding for the included error layout, created from that include's root by
     * ViewNetErrorBinding.bind.
     */
    public final ViewNetErrorBinding error;
    public final ImageView icService;
    public final ImageView ivMask;
    public final ImageView ivNeedHelp;
    public final RecyclerView recyclerView;
    public final TextView tvPayIssue;
    public final TextView tvPayService;

    public FgRechargeV2Binding(ConstraintLayout rootView, ViewNetErrorBinding error, ImageView icService,
            ImageView ivMask, ImageView ivNeedHelp, RecyclerView recyclerView, TextView tvPayIssue,
            TextView tvPayService) {
        this.rootView = rootView;
        this.error = error;
        this.icService = icService;
        this.ivMask = ivMask;
        this.ivNeedHelp = ivNeedHelp;
        this.recyclerView = recyclerView;
        this.tvPayIssue = tvPayIssue;
        this.tvPayService = tvPayService;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FgRechargeV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FgRechargeV2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates fg_recharge_v2 without attaching; parent affects only layout parameters, and
        // attaching below needs a non-null parent.
        View root = inflater.inflate(R.layout.fg_recharge_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FgRechargeV2Binding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.error;
            // Only the include's root is checked here; its inner views are left to the nested
            // binding.
            View errorRoot = ViewBindings.findChildViewById(rootView, id);
            if (errorRoot == null) {
                break missingId;
            }
            // If the nested bind throws, that exception propagates unchanged and the later ids are
            // never checked.
            ViewNetErrorBinding error = ViewNetErrorBinding.bind(errorRoot);
            // Lookups follow field order; a failure at ic_service means the message names
            // ic_service regardless of which later children are also missing.
            id = R.id.ic_service;
            ImageView icService = ViewBindings.findChildViewById(rootView, id);
            if (icService == null) {
                break missingId;
            }
            id = R.id.iv_mask;
            ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
            if (ivMask == null) {
                break missingId;
            }
            id = R.id.iv_need_help;
            ImageView ivNeedHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivNeedHelp == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tv_pay_issue;
            TextView tvPayIssue = ViewBindings.findChildViewById(rootView, id);
            if (tvPayIssue == null) {
                break missingId;
            }
            id = R.id.tv_pay_service;
            TextView tvPayService = ViewBindings.findChildViewById(rootView, id);
            if (tvPayService == null) {
                break missingId;
            }
            // Every argument is non-null once control reaches this point.
            return new FgRechargeV2Binding((ConstraintLayout) rootView, error, icService, ivMask, ivNeedHelp,
                    recyclerView, tvPayIssue, tvPayService);
        }
        // id holds the failing lookup's value, converted here into its package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
