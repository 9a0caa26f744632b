/*
 * Binds the act_video_player layout: the ConstraintLayout root and its recycler_view child. bind
 * looks the child up and throws a NullPointerException naming recycler_view when it is absent.
 * Otherwise it builds the binding with the root passed twice, so rootView and contentLayout are
 * one object.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;

public final class ActVideoPlayerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout contentLayout;
    public final RecyclerView recyclerView;

    public ActVideoPlayerBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ActVideoPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActVideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached; a parent, if given, only shapes the layout params until the optional
        // addView below.
        View root = inflater.inflate(R.layout.act_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActVideoPlayerBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            // Only recycler_view is required; no other child is checked.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // rootView and contentLayout receive the same cast root, so changes through either
            // field touch the same view. A non-ConstraintLayout root throws ClassCastException.
            return new ActVideoPlayerBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
