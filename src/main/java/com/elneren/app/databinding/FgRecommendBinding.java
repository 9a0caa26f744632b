/*
 * Binds the fg_recommend layout: a FrameLayout root holding an included error layout and a
 * RecyclerView. inflate builds the tree and passes its root to bind. bind binds the include
 * through ViewNetErrorBinding.bind, then looks up view_pager. It returns a binding only when both
 * are present, else it throws for the first absent id.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;

/**
 * Binding for layout fg_recommend.
 */
public final class FgRecommendBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * A nested binding for the include with id fl_error, built from that include's root.
     */
    public final ViewNetErrorBinding flError;
    /**
     * Typed as RecyclerView, so the view with id view_pager must be one or the lookup fails with a
     * ClassCastException.
     */
    public final RecyclerView viewPager;

    public FgRecommendBinding(FrameLayout rootView, ViewNetErrorBinding flError, RecyclerView viewPager) {
        this.rootView = rootView;
        this.flError = flError;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FgRecommendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FgRecommendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent supplies layout parameters, and attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fg_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FgRecommendBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.fl_error;
            View flErrorRoot = ViewBindings.findChildViewById(rootView, id);
            if (flErrorRoot == null) {
                break missingId;
            }
            // An exception thrown by the nested bind propagates unchanged, and view_pager is then
            // never looked up.
            ViewNetErrorBinding flError = ViewNetErrorBinding.bind(flErrorRoot);
            id = R.id.view_pager;
            RecyclerView viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // Reached only when both lookups succeeded; a non-FrameLayout root fails this cast.
            return new FgRecommendBinding((FrameLayout) rootView, flError, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
