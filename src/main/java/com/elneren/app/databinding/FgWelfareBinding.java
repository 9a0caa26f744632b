/*
 * Binds the fg_welfare layout by inflating it and collecting four plain child views and two
 * included sub-layouts into final fields. bind looks each id up under the FrameLayout root in a
 * fixed order. For error_view and signIn, the found view is passed to the matching binding class's
 * own bind, so callers reach those nested children through errorView and signIn. A null lookup
 * ends the sequence and throws, so a returned binding has every field set.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;

/**
 * Binding for layout fg_welfare.
 */
public final class FgWelfareBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * Nested binding built from the view found at R.id.error_view; that layout's children are
     * reached through it, not through fields here.
     */
    public final ViewNetErrorBinding errorView;
    public final ImageView ivBack;
    public final LinearLayout rlRoot;
    public final RecyclerView rvSpecialTask;
    /**
     * Nested binding built from the view found at R.id.signIn.
     */
    public final ItemSignInBinding signIn;
    public final TextView tvSpecialTaskTitle;

    /**
     * Assigns references without checking them; only bind guarantees they are non-null.
     */
    public FgWelfareBinding(FrameLayout rootView, ViewNetErrorBinding errorView, ImageView ivBack,
            LinearLayout rlRoot, RecyclerView rvSpecialTask, ItemSignInBinding signIn,
            TextView tvSpecialTaskTitle) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.ivBack = ivBack;
        this.rlRoot = rlRoot;
        this.rvSpecialTask = rvSpecialTask;
        this.signIn = signIn;
        this.tvSpecialTaskTitle = tvSpecialTaskTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FgWelfareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params to the inflated root but is attached to only by the addView
     * call below, so attachToParent set to true requires a non-null parent.
     */
    public static FgWelfareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fg_welfare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FgWelfareBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.error_view;
            // Held as a plain View because it is only the root of the included layout; the next
            // step wraps it.
            View errorViewRoot = ViewBindings.findChildViewById(rootView, id);
            if (errorViewRoot == null) {
                break missingId;
            }
            // Built before the remaining lookups, so this nested bind has already run even when a
            // later child is missing and the whole call throws.
            ViewNetErrorBinding errorView = ViewNetErrorBinding.bind(errorViewRoot);
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.rl_root;
            // findChildViewById is generic, so the cast to LinearLayout happens at this
            // assignment; a different widget type at this id fails here with ClassCastException.
            LinearLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
            if (rlRoot == null) {
                break missingId;
            }
            id = R.id.rv_special_task;
            RecyclerView rvSpecialTask = ViewBindings.findChildViewById(rootView, id);
            if (rvSpecialTask == null) {
                break missingId;
            }
            id = R.id.signIn;
            View signInRoot = ViewBindings.findChildViewById(rootView, id);
            if (signInRoot == null) {
                break missingId;
            }
            // Like errorView, wrapped as soon as it is found, before the last lookup.
            ItemSignInBinding signIn = ItemSignInBinding.bind(signInRoot);
            id = R.id.tv_special_task_title;
            TextView tvSpecialTaskTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecialTaskTitle == null) {
                break missingId;
            }
            // The root must be a FrameLayout or this cast throws.
            return new FgWelfareBinding((FrameLayout) rootView, errorView, ivBack, rlRoot, rvSpecialTask,
                    signIn, tvSpecialTaskTitle);
        }
        // If, say, rv_special_task is missing, id still holds R.id.rv_special_task here, and its
        // full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
