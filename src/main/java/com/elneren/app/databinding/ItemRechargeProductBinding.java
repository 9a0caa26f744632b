/*
 * Exposes the views of the item_recharge_product layout, a ShadowLayout and four text views under
 * a LinearLayout root, as final fields. Both inflate overloads end in bind. bind resolves each
 * child by ID in declared order and throws NullPointerException naming the first one that is
 * missing, so any binding returned by bind has no null fields.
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

/**
 * Binding for R.layout.item_recharge_product.
 */
public final class ItemRechargeProductBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ShadowLayout slTips;

    public final TextView tvBonus;

    public final TextView tvCoins;

    public final TextView tvPrice;

    public final TextView tvTips;

    public ItemRechargeProductBinding(LinearLayout rootView, ShadowLayout slTips, TextView tvBonus, TextView tvCoins, TextView tvPrice, TextView tvTips) {
        this.rootView = rootView;
        this.slTips = slTips;
        this.tvBonus = tvBonus;
        this.tvCoins = tvCoins;
        this.tvPrice = tvPrice;
        this.tvTips = tvTips;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemRechargeProductBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the result is not attached and
        // its root has no container layout params.
        return inflate(inflater, null, false);
    }

    public static ItemRechargeProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false; the view is attached by addView below only when asked,
        // and that needs a non-null parent.
        View root = inflater.inflate(R.layout.item_recharge_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required child that is missing.
     */
    public static ItemRechargeProductBinding bind(View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with id set;
        // for example, a missing tv_price skips the tv_tips lookup and reports tv_price.
        missingId: {
            id = R.id.sl_tips;
            ShadowLayout slTips = ViewBindings.findChildViewById(rootView, id);
            if (slTips == null) {
                break missingId;
            }

            id = R.id.tv_bonus;
            TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
            if (tvBonus == null) {
                break missingId;
            }

            id = R.id.tv_coins;
            TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvCoins == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }
            // The root is cast rather than looked up, so a root that is not a LinearLayout throws
            // ClassCastException here.
            return new ItemRechargeProductBinding((LinearLayout) rootView, slTips, tvBonus, tvCoins, tvPrice, tvTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
