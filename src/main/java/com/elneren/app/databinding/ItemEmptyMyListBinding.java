/*
 * Binds the item_empty_my_list layout: its LinearLayout root plus a ShadowLayout and two text
 * views. Inflating delegates to bind, which resolves the three children by ID in order and either
 * returns a binding holding them all or throws, naming the first one that is absent.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.elneren.app.R;

/**
 * Binding for R.layout.item_empty_my_list.
 */
public final class ItemEmptyMyListBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ShadowLayout slExplore;

    public final TextView tvEmpty;

    public final TextView tvExplore;

    public ItemEmptyMyListBinding(LinearLayout rootView, ShadowLayout slExplore, TextView tvEmpty, TextView tvExplore) {
        this.rootView = rootView;
        this.slExplore = slExplore;
        this.tvEmpty = tvEmpty;
        this.tvExplore = tvExplore;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemEmptyMyListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemEmptyMyListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; attachment happens in the next step, and
        // a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.item_empty_my_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required child that is missing.
     */
    public static ItemEmptyMyListBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the failed ID;
        // for example, if slExplore exists but tvEmpty does not, the message names the resource
        // for R.id.tvEmpty.
        missingId: {
            id = R.id.slExplore;
            ShadowLayout slExplore = ViewBindings.findChildViewById(rootView, id);
            if (slExplore == null) {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tv_explore;
            TextView tvExplore = ViewBindings.findChildViewById(rootView, id);
            if (tvExplore == null) {
                break missingId;
            }
            // The root itself is not searched for; it is cast to LinearLayout, which throws
            // ClassCastException for any other root type.
            return new ItemEmptyMyListBinding((LinearLayout) rootView, slExplore, tvEmpty, tvExplore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
