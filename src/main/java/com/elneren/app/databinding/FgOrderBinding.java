package com.elneren.app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elneren.app.ui.widget.EasyRecyclerView;

/**
 * The list is an EasyRecyclerView, as in FgTransactionBinding. FgSectionsBinding uses a plain
 * RecyclerView instead.
 */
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
}
