/*
 * Binds the act_recharge layout: a ConstraintLayout root holding a FrameLayout (fl_fragment) and a
 * TitleBar. Every inflate path goes through bind, which looks up both children in order. It throws
 * a NullPointerException naming the first one absent, so a binding returned by bind never has null
 * fields.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;
import com.elneren.app.ui.widget.TitleBar;

public final class ActRechargeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout frameLayout;
    public final TitleBar titleBar;

    public ActRechargeBinding(ConstraintLayout rootView, FrameLayout frameLayout, TitleBar titleBar) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.titleBar = titleBar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent the inflater has no parent to build LayoutParams from, so the root's own
     * layout_ attributes are dropped.
     */
    public static ActRechargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActRechargeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When attachment is asked for, addView runs before
        // bind, so a failed lookup still leaves the view added to parent.
        View root = inflater.inflate(R.layout.act_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActRechargeBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.fl_fragment;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if a different root type is passed in.
            return new ActRechargeBinding((ConstraintLayout) rootView, frameLayout, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
