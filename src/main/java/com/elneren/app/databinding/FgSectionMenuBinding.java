/*
 * Holds direct references to the fg_section_menu views so callers can reach them without repeated
 * lookups. Both inflate overloads build the view tree from R.layout.fg_section_menu and hand its
 * root to bind. bind finds nine children by id and passes them, with the root cast to
 * LinearLayout, to the constructor. Every field is final and set once, so a binding stays tied to
 * the single view tree it was built from.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elneren.app.R;
import com.google.android.material.tabs.TabLayout;
import com.lihang.ShadowLayout;

/**
 * Binding for layout fg_section_menu.
 */
public final class FgSectionMenuBinding implements ViewBinding {
    /**
     * The inflated root itself rather than a child; the other nine fields are views found beneath
     * it.
     */
    public final LinearLayout rootView;
    public final ImageView ivClose;
    public final ImageView ivCover;
    public final RecyclerView recyclerView;
    public final ShadowLayout slRecharge;
    public final TabLayout tabLayout;
    public final TextView tvDesc;
    public final TextView tvName;
    public final TextView tvRecharge;
    public final ViewPager viewPager;

    /**
     * Stores the references as given, without checks; bind is the path that ensures none of them
     * is null.
     */
    public FgSectionMenuBinding(LinearLayout rootView, ImageView ivClose, ImageView ivCover,
            RecyclerView recyclerView, ShadowLayout slRecharge, TabLayout tabLayout, TextView tvDesc,
            TextView tvName, TextView tvRecharge, ViewPager viewPager) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.recyclerView = recyclerView;
        this.slRecharge = slRecharge;
        this.tabLayout = tabLayout;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvRecharge = tvRecharge;
        this.viewPager = viewPager;
    }

    /**
     * Implements ViewBinding, so code holding any binding can attach this layout through its root.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's own layout attributes get no container to turn them into layout
     * params; use the three-argument form when they matter.
     */
    public static FgSectionMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FgSectionMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root rather than parent. A
        // non-null parent only supplies layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.fg_section_menu, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FgSectionMenuBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        // The code after this block runs only through a break, so reaching it means one lookup
        // returned null.
        missingId: {
            // Lookups run in this fixed order, so if several children are missing, only the
            // earliest in this sequence is reported.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.sl_recharge;
            ShadowLayout slRecharge = ViewBindings.findChildViewById(rootView, id);
            if (slRecharge == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_recharge;
            TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
            if (tvRecharge == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout root is not a LinearLayout, before
            // any binding is created.
            return new FgSectionMenuBinding((LinearLayout) rootView, ivClose, ivCover, recyclerView,
                    slRecharge, tabLayout, tvDesc, tvName, tvRecharge, viewPager);
        }
        // getResourceName turns the int id into its package:type/entry name. For example, if
        // iv_close is found but iv_cover is not, id still holds R.id.iv_cover and the message
        // names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
