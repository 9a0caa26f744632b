/*
 * Wraps the layout_recharge_subs layout, exposing its LinearLayout root twice, as rootView and
 * llSubsRoot, together with a RecyclerView, a PageRefreshLayout and a title text view. Inflation
 * produces the tree and defers to bind. bind resolves the three children by ID in order and builds
 * the binding only if all are found; otherwise it throws, naming the first missing ID.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.elneren.app.R;

/**
 * Binding for R.layout.layout_recharge_subs.
 */
public final class LayoutRechargeSubsBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Same object as rootView; bind fills it from the cast root, not from an ID lookup.
     */
    public final LinearLayout llSubsRoot;

    public final RecyclerView recyclerView;

    public final PageRefreshLayout refreshLayout;

    public final TextView tvRechargeTitle;

    public LayoutRechargeSubsBinding(LinearLayout rootView, LinearLayout llSubsRoot, RecyclerView recyclerView, PageRefreshLayout refreshLayout, TextView tvRechargeTitle) {
        this.rootView = rootView;
        this.llSubsRoot = llSubsRoot;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvRechargeTitle = tvRechargeTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LayoutRechargeSubsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutRechargeSubsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params only; the view is added to it just below when requested,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_recharge_subs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required child that is missing.
     */
    public static LayoutRechargeSubsBinding bind(View rootView) {
        int id;
        // id keeps the last attempted ID; for example, if refresh_layout is absent the block exits
        // with id set to it, and tvRecharge_title is not searched.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tvRecharge_title;
            TextView tvRechargeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRechargeTitle == null) {
                break missingId;
            }
            // A root that is not a LinearLayout throws ClassCastException here.
            return new LayoutRechargeSubsBinding((LinearLayout) rootView, (LinearLayout) rootView, recyclerView, refreshLayout, tvRechargeTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
