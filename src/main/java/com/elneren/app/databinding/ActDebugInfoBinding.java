/*
 * Binds the act_debug_info layout: a LinearLayout root that holds a PageRefreshLayout and a
 * RecyclerView. inflate builds the tree, and bind finds both children by id. If either is absent,
 * bind throws an exception naming the missing view's id resource.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.elneren.app.R;

/**
 * Binding for layout act_debug_info.
 */
public final class ActDebugInfoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final PageRefreshLayout refreshLayout;
    public final RecyclerView rv;

    public ActDebugInfoBinding(LinearLayout rootView, PageRefreshLayout refreshLayout, RecyclerView rv) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rv = rv;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActDebugInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActDebugInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // As with the other bindings, parent is only used for LayoutParams here; it must be
        // non-null when attachToParent is true because the root is then added to it directly.
        View root = inflater.inflate(R.layout.act_debug_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up refresh_layout before rv, so when both are missing the exception names
     * refresh_layout.
     */
    public static ActDebugInfoBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.refresh_layout;
            PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }
            // The cast assumes the root of act_debug_info is a LinearLayout; passing any other
            // kind of view throws ClassCastException.
            return new ActDebugInfoBinding((LinearLayout) rootView, refreshLayout, rv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
