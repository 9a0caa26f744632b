/*
 * Binds the fg_novel layout, a FrameLayout root with a list view and a top overlay view. inflate
 * builds the tree and passes its root to bind. bind looks up recycler_view, then view_top_mask,
 * and returns a binding only when both exist. Otherwise it throws for whichever of the two is
 * absent first.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;
import com.elneren.app.ui.widget.EasyRecyclerView;

/**
 * Binding for layout fg_novel.
 */
public final class FgNovelBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final EasyRecyclerView recyclerView;
    /**
     * Declared only as View, so whatever type the layout uses for view_top_mask is accepted.
     */
    public final View viewTopMask;

    public FgNovelBinding(FrameLayout rootView, EasyRecyclerView recyclerView, View viewTopMask) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.viewTopMask = viewTopMask;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FgNovelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FgNovelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only shapes layout parameters, and attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fg_novel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FgNovelBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.recycler_view;
            EasyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.view_top_mask;
            View viewTopMask = ViewBindings.findChildViewById(rootView, id);
            if (viewTopMask == null) {
                break missingId;
            }
            // Both lookups succeeded here; the FrameLayout cast still fails for a root of another
            // type.
            return new FgNovelBinding((FrameLayout) rootView, recyclerView, viewTopMask);
        }
        // If only view_top_mask is missing, id holds view_top_mask here and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
