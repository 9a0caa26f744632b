/*
 * Wraps the item_order layout with typed fields for its coin icon and four text views, built
 * either from a fresh inflation or from an existing view through bind. bind checks five child IDs
 * in a fixed order and stops at the first absent one, throwing with that ID's resource name. The
 * LinearLayout root is exposed under two names, rootView and rootLayout.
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
 * Binding for R.layout.item_order.
 */
public final class ItemOrderBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView ivCoin;

    /**
     * Same object as rootView, since bind passes the cast root for both.
     */
    public final LinearLayout rootLayout;

    public final TextView tvBonus;

    public final TextView tvCoins;

    public final TextView tvContentName;

    public final TextView tvTime;

    public ItemOrderBinding(LinearLayout rootView, ImageView ivCoin, LinearLayout rootLayout, TextView tvBonus, TextView tvCoins, TextView tvContentName, TextView tvTime) {
        this.rootView = rootView;
        this.ivCoin = ivCoin;
        this.rootLayout = rootLayout;
        this.tvBonus = tvBonus;
        this.tvCoins = tvCoins;
        this.tvContentName = tvContentName;
        this.tvTime = tvTime;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemOrderBinding inflate(LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attachment, so the layout parameters
        // written on the root element in XML are not turned into layout params.
        return inflate(inflater, null, false);
    }

    public static ItemOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required child that is missing.
     */
    public static ItemOrderBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress, and a break carries it to the code after the block;
        // for example, a layout lacking tv_coins yields a NullPointerException naming tv_coins
        // even if tv_time is also absent.
        missingId: {
            id = R.id.iv_coin;
            ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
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

            id = R.id.tv_content_name;
            TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
            if (tvContentName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            return new ItemOrderBinding((LinearLayout) rootView, ivCoin, (LinearLayout) rootView, tvBonus, tvCoins, tvContentName, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with the name from getResourceName, which is in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
