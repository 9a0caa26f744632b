/*
 * Wraps the act_order layout's EasyRecyclerView and TitleBar, which sit under a LinearLayout root.
 * The inflate overloads build the tree and hand its root to bind. bind looks both children up by
 * id, recycler view first, and wraps them with the root. bind also accepts a tree inflated
 * elsewhere.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;
import com.elneren.app.ui.widget.EasyRecyclerView;
import com.elneren.app.ui.widget.TitleBar;

/**
 * Binding for layout act_order.
 */
public final class ActOrderBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root only after both lookups pass.
     */
    public final LinearLayout rootView;
    public final EasyRecyclerView recyclerView;
    public final TitleBar titleBar;

    public ActOrderBinding(LinearLayout rootView, EasyRecyclerView recyclerView, TitleBar titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded, so the inflater never attaches the root; addView below
        // does it when asked.
        View root = inflater.inflate(R.layout.act_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActOrderBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.recycler_view;
            EasyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            return new ActOrderBinding((LinearLayout) rootView, recyclerView, titleBar);
        }
        // If the id has no resource entry, getResourceName throws Resources.NotFoundException
        // before the NullPointerException below is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
