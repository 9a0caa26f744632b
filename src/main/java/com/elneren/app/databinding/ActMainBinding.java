/*
 * Gives typed access to the act_main layout's views under a ConstraintLayout root: a NetErrorView,
 * an image view, a bottom navigation view and an HViewPager. inflate builds the tree and passes
 * its root to bind. bind resolves the four children by id in a fixed order and stops at the first
 * one missing. Because the constructor only stores what it gets, any object built through bind has
 * all five fields non-null.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;
import com.elneren.app.ui.widget.HViewPager;
import com.elneren.app.ui.widget.NetErrorView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for layout act_main.
 */
public final class ActMainBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final NetErrorView errorView;
    public final AppCompatImageView ivLogo;
    public final BottomNavigationView navView;
    public final HViewPager viewPagerMain;

    /**
     * Stores its arguments unchecked; only the path through bind guarantees they are non-null.
     */
    public ActMainBinding(ConstraintLayout rootView, NetErrorView errorView, AppCompatImageView ivLogo,
            BottomNavigationView navView, HViewPager viewPagerMain) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.ivLogo = ivLogo;
        this.navView = navView;
        this.viewPagerMain = viewPagerMain;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching is left to the next step, so it
        // happens once and only under attachToParent.
        View root = inflater.inflate(R.layout.act_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActMainBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        // The return inside this block means the code after it runs only when a break leaves the
        // block.
        missingId: {
            id = R.id.error_view;
            NetErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }
            id = R.id.iv_logo;
            AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }
            id = R.id.nav_view;
            BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }
            id = R.id.view_pager_main;
            HViewPager viewPagerMain = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerMain == null) {
                break missingId;
            }
            return new ActMainBinding((ConstraintLayout) rootView, errorView, ivLogo, navView, viewPagerMain);
        }
        // getResourceName gives the full package:type/entry name, so a missing nav view is
        // reported with a name ending in id/nav_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
