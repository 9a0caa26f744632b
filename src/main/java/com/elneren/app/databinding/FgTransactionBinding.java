package com.elneren.app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elneren.app.ui.widget.EasyRecyclerView;

/**
 * The list is an EasyRecyclerView, the same shape as FgOrderBinding. The two bindings are still
 * not interchangeable.
 */
public final class FgTransactionBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EasyRecyclerView recyclerView;

    public FgTransactionBinding(ConstraintLayout rootView, EasyRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
