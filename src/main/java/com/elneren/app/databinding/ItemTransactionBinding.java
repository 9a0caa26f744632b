/*
 * Binds the item_transaction layout's LinearLayout root and its three text views. inflate builds
 * the tree and passes it to bind, which fetches tv_coins, tv_section_name and tv_time in that
 * order and throws NullPointerException with the resource name of the first one that is absent.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;

/**
 * Binding for R.layout.item_transaction.
 */
public final class ItemTransactionBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView tvCoins;

    public final TextView tvSectionName;

    public final TextView tvTime;

    public ItemTransactionBinding(LinearLayout rootView, TextView tvCoins, TextView tvSectionName, TextView tvTime) {
        this.rootView = rootView;
        this.tvCoins = tvCoins;
        this.tvSectionName = tvSectionName;
        this.tvTime = tvTime;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemTransactionBinding inflate(LayoutInflater inflater) {
        // Inflates detached: no parent, no attachment, and no container layout params on the root.
        return inflate(inflater, null, false);
    }

    public static ItemTransactionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the decision to attach is made below; a true attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required child that is missing.
     */
    public static ItemTransactionBinding bind(View rootView) {
        int id;
        // For a layout missing both tv_section_name and tv_time, the break after tv_section_name
        // leaves id at that ID, so only it is reported.
        missingId: {
            id = R.id.tv_coins;
            TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvCoins == null) {
                break missingId;
            }

            id = R.id.tv_section_name;
            TextView tvSectionName = ViewBindings.findChildViewById(rootView, id);
            if (tvSectionName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout.
            return new ItemTransactionBinding((LinearLayout) rootView, tvCoins, tvSectionName, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
