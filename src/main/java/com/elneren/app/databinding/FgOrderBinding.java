/*
 * Binds the fg_order layout: a ConstraintLayout root with an EasyRecyclerView at id recycler_view.
 * Both inflate overloads end in bind. bind returns a binding with the list set or throws a
 * NullPointerException naming recycler_view.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;
import com.elneren.app.ui.widget.EasyRecyclerView;

public final class FgOrderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EasyRecyclerView recyclerView;

    public FgOrderBinding(ConstraintLayout rootView, EasyRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FgOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FgOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation; parent only supplies layout params. addView runs next only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fg_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FgOrderBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.recycler_view;
            // The lookup result is cast to EasyRecyclerView at assignment, so a view of another
            // class under recycler_view throws ClassCastException.
            EasyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Other root types throw ClassCastException.
            return new FgOrderBinding((ConstraintLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
