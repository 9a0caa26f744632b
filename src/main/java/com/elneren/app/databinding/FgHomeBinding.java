/*
 * Gives typed access to the four child views of the fg_home layout, so callers avoid repeated
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind resolves the
 * child ids in a fixed order and returns a binding only when all four are found. Otherwise it
 * throws, naming the id that was absent.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;
import com.elneren.app.ui.widget.EasyRecyclerView;

import eightbitlab.com.blurview.BlurView;

/**
 * Binding for layout fg_home.
 */
public final class FgHomeBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the given view to FrameLayout after all lookups, so
     * a root of another type fails with a ClassCastException instead.
     */
    public final FrameLayout rootView;
    public final ImageView ivBgBlur;
    public final View mask;
    public final EasyRecyclerView recyclerViewHome;
    public final BlurView viewTopMask;

    public FgHomeBinding(FrameLayout rootView, ImageView ivBgBlur, View mask,
            EasyRecyclerView recyclerViewHome, BlurView viewTopMask) {
        this.rootView = rootView;
        this.ivBgBlur = ivBgBlur;
        this.mask = mask;
        this.recyclerViewHome = recyclerViewHome;
        this.viewTopMask = viewTopMask;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FgHomeBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater generates no layout parameters for the root, and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    public static FgHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent is used only to build the root's
        // layout parameters. When attachToParent is true, parent must be non-null or the addView
        // below throws a NullPointerException.
        View root = inflater.inflate(R.layout.fg_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FgHomeBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.iv_bg_blur;
            ImageView ivBgBlur = ViewBindings.findChildViewById(rootView, id);
            if (ivBgBlur == null) {
                break missingId;
            }
            id = R.id.mask;
            View mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }
            id = R.id.recycler_view_home;
            EasyRecyclerView recyclerViewHome = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewHome == null) {
                break missingId;
            }
            id = R.id.view_top_mask;
            BlurView viewTopMask = ViewBindings.findChildViewById(rootView, id);
            if (viewTopMask == null) {
                break missingId;
            }
            // Reached only after every lookup succeeded, so every field of the returned binding is
            // non-null.
            return new FgHomeBinding((FrameLayout) rootView, ivBgBlur, mask, recyclerViewHome, viewTopMask);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
