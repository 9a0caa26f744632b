package com.elneren.app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * contentLayout is a field separate from rootView. Nothing here requires the two to differ, and
 * all three views are stored unchecked.
 */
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
}
