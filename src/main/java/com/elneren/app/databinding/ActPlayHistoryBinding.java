/*
 * Binds the act_play_history layout: a PageRefreshLayout, a RecyclerView and a TitleBar under a
 * LinearLayout root. inflate builds the tree and passes its root to bind. bind looks up the three
 * children by id in that order and builds the binding only when all three are found. bind can also
 * be called alone to wrap a tree inflated elsewhere.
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
import com.elneren.app.ui.widget.TitleBar;

/**
 * Binding for layout act_play_history.
 */
public final class ActPlayHistoryBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final PageRefreshLayout refreshLayout;
    public final RecyclerView rv;
    public final TitleBar titleBar;

    /**
     * Stores the views as given; the guarantee that they are non-null comes from bind, not from
     * here.
     */
    public ActPlayHistoryBinding(LinearLayout rootView, PageRefreshLayout refreshLayout, RecyclerView rv,
            TitleBar titleBar) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rv = rv;
        this.titleBar = titleBar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActPlayHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActPlayHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout params from it, while false keeps it
        // from attaching. addView below attaches the root when requested.
        View root = inflater.inflate(R.layout.act_play_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActPlayHistoryBinding bind(View rootView) {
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
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Only reached when all three lookups succeeded; the root must also be a LinearLayout
            // for the cast.
            return new ActPlayHistoryBinding((LinearLayout) rootView, refreshLayout, rv, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
