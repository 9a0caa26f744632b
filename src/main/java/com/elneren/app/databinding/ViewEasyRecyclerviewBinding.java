/*
 * Binds view_easy_recyclerview, whose root is a SmartRefreshLayout holding three FrameLayout
 * containers, a RecyclerView and a JoseTextView. The root is exposed as both rootView and
 * refreshLayout. Each inflate overload builds the tree and hands the root to bind. bind looks up
 * the five children by ID in order and throws NullPointerException naming the first absent one, so
 * a binding returned by bind holds every view.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elneren.app.R;
import com.elneren.app.ui.widget.JoseTextView;

/**
 * Binding for R.layout.view_easy_recyclerview.
 */
public final class ViewEasyRecyclerviewBinding implements ViewBinding {
    public final SmartRefreshLayout rootView;

    public final FrameLayout flEmpty;

    public final FrameLayout flError;

    public final FrameLayout flLoading;

    public final RecyclerView recyclerView;

    /**
     * Refers to the root itself; bind passes the cast root for this field and for rootView, so no
     * refresh_layout ID is looked up.
     */
    public final SmartRefreshLayout refreshLayout;

    public final JoseTextView tvTips;

    public ViewEasyRecyclerviewBinding(SmartRefreshLayout rootView, FrameLayout flEmpty, FrameLayout flError, FrameLayout flLoading, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, JoseTextView tvTips) {
        this.rootView = rootView;
        this.flEmpty = flEmpty;
        this.flError = flError;
        this.flLoading = flLoading;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvTips = tvTips;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ViewEasyRecyclerviewBinding inflate(LayoutInflater inflater) {
        // No parent and no attachment: the root is left detached and its XML layout parameters are
        // not applied.
        return inflate(inflater, null, false);
    }

    public static ViewEasyRecyclerviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null because addView is then called on it.
        View root = inflater.inflate(R.layout.view_easy_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required child that is missing.
     */
    public static ViewEasyRecyclerviewBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out with id still holding that ID; for example, if fl_loading
        // is missing, fl_empty and fl_error pass, the block exits at fl_loading, and recycler_view
        // and tv_tips are never searched.
        missingId: {
            id = R.id.fl_empty;
            FrameLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
            if (flEmpty == null) {
                break missingId;
            }

            id = R.id.fl_error;
            FrameLayout flError = ViewBindings.findChildViewById(rootView, id);
            if (flError == null) {
                break missingId;
            }

            id = R.id.fl_loading;
            FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
            if (flLoading == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            JoseTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }
            // The root is cast to SmartRefreshLayout; any other root type throws
            // ClassCastException.
            return new ViewEasyRecyclerviewBinding((SmartRefreshLayout) rootView, flEmpty, flError, flLoading, recyclerView, (SmartRefreshLayout) rootView, tvTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
