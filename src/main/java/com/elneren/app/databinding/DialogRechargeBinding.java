package com.elneren.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * header is another binding, not a view. Its views are reached through header, and its own root is
 * not this rootView.
 */
public final class DialogRechargeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout frameLayout;
    public final DialogRechargeHeaderV2Binding header;

    public DialogRechargeBinding(ConstraintLayout rootView, FrameLayout frameLayout,
            DialogRechargeHeaderV2Binding header) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.header = header;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
