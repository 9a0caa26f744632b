/*
 * Maps the act_pay_log layout's views under a LinearLayout root: an ImageView, a TabLayout, two
 * TextViews and a ViewPager. inflate builds the tree and passes the root to bind. bind resolves
 * the five children by id in field order and hands them to the constructor. If any one is missing,
 * no binding is made; bind throws a NullPointerException naming the first id not found, so a
 * layout missing both text views reports tv_coins.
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
import androidx.viewpager.widget.ViewPager;

import com.elneren.app.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for layout act_pay_log.
 */
public final class ActPayLogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivBack;
    public final TabLayout tabLayout;
    public final TextView tvCoins;
    public final TextView tvWallet;
    public final ViewPager viewPager;

    /**
     * Argument order matches the order in which bind finds the views. Swapping the two TextView
     * arguments would still compile but would swap tvCoins and tvWallet.
     */
    public ActPayLogBinding(LinearLayout rootView, ImageView ivBack, TabLayout tabLayout, TextView tvCoins,
            TextView tvWallet, ViewPager viewPager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tabLayout = tabLayout;
        this.tvCoins = tvCoins;
        this.tvWallet = tvWallet;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActPayLogBinding inflate(LayoutInflater inflater) {
        // Gives a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    public static ActPayLogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_pay_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActPayLogBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.tv_coins;
            TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvCoins == null) {
                break missingId;
            }
            id = R.id.tv_wallet;
            TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
            if (tvWallet == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // Reached only after all five lookups found a view. The cast then throws a
            // ClassCastException if the root is not a LinearLayout.
            return new ActPayLogBinding((LinearLayout) rootView, ivBack, tabLayout, tvCoins, tvWallet,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
