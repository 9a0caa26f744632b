/*
 * Binds the fg_rank layout: a LinearLayout root holding a RadioGroup and a list view. inflate
 * produces the tree and passes it to bind. bind looks up rb_rank before recycler_view and returns
 * a binding only when both exist, else it throws for the first absent id.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;
import com.elneren.app.ui.widget.EasyRecyclerView;

/**
 * Binding for layout fg_rank.
 */
public final class FgRankBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Holds the rb_rank RadioGroup; its lookup runs first, so if it is absent the message always
     * names rb_rank.
     */
    public final RadioGroup rbRank;
    public final EasyRecyclerView recyclerView;

    public FgRankBinding(LinearLayout rootView, RadioGroup rbRank, EasyRecyclerView recyclerView) {
        this.rootView = rootView;
        this.rbRank = rbRank;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FgRankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FgRankBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; adding to parent happens below and needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fg_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FgRankBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.rb_rank;
            RadioGroup rbRank = ViewBindings.findChildViewById(rootView, id);
            if (rbRank == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            EasyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Both children are non-null here; a root that is not a LinearLayout fails this cast.
            return new FgRankBinding((LinearLayout) rootView, rbRank, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
