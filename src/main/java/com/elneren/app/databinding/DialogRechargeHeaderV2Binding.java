/*
 * Wraps the inflated dialog_recharge_header_v2 layout, giving typed access to its LinearLayout
 * root, a close ImageView and four TextViews. inflate hands the view tree to bind, which checks
 * all five children by ID and only then builds the binding.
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
 * Binding for layout dialog_recharge_header_v2.
 */
public final class DialogRechargeHeaderV2Binding implements ViewBinding {
    /**
     * getRoot hands back this view. Because bind fills it by casting, the layout's top element
     * must be a LinearLayout.
     */
    public final LinearLayout rootView;
    public final ImageView ivClose;
    public final TextView tvMyCoins;
    public final TextView tvMyWallet;
    public final TextView tvPrice;
    public final TextView tvUnlockCost;

    public DialogRechargeHeaderV2Binding(LinearLayout rootView, ImageView ivClose, TextView tvMyCoins,
            TextView tvMyWallet, TextView tvPrice, TextView tvUnlockCost) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvMyCoins = tvMyCoins;
        this.tvMyWallet = tvMyWallet;
        this.tvPrice = tvPrice;
        this.tvUnlockCost = tvUnlockCost;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogRechargeHeaderV2Binding inflate(LayoutInflater inflater) {
        // With no parent, the root is inflated without parent-derived layout params and left
        // unattached.
        return inflate(inflater, null, false);
    }

    public static DialogRechargeHeaderV2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_recharge_header_v2, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true. parent must then be non-null, or this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogRechargeHeaderV2Binding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            // iv_close is checked first, so if it and tvUnlockCost are both absent the message
            // names iv_close. The IDs mix camelCase and snake_case names, and each constant must
            // match the layout's id exactly.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tvMyCoins;
            TextView tvMyCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvMyCoins == null) {
                break missingId;
            }
            id = R.id.tvMyWallet;
            TextView tvMyWallet = ViewBindings.findChildViewById(rootView, id);
            if (tvMyWallet == null) {
                break missingId;
            }
            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }
            id = R.id.tvUnlockCost;
            TextView tvUnlockCost = ViewBindings.findChildViewById(rootView, id);
            if (tvUnlockCost == null) {
                break missingId;
            }
            // All five lookups succeeded, so no field of the result is null.
            return new DialogRechargeHeaderV2Binding((LinearLayout) rootView, ivClose, tvMyCoins, tvMyWallet,
                    tvPrice, tvUnlockCost);
        }
        // Maps the failing id to its package:type/entry name, for example one ending in
        // id/tvMyWallet.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
