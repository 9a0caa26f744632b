/*
 * Gives typed access to the item_special_activity layout: a RoundImageView and three text views
 * under a LinearLayout root. Both inflate overloads build the view tree and then call bind. bind
 * looks up the four children by ID in a fixed order and throws NullPointerException naming the
 * first one that is missing.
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
import com.elneren.app.ui.widget.RoundImageView;

/**
 * Binding for R.layout.item_special_activity.
 */
public final class ItemSpecialActivityBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final RoundImageView ivTask;

    public final TextView tvBonus;

    public final TextView tvGet;

    public final TextView tvTaskName;

    public ItemSpecialActivityBinding(LinearLayout rootView, RoundImageView ivTask, TextView tvBonus, TextView tvGet, TextView tvTaskName) {
        this.rootView = rootView;
        this.ivTask = ivTask;
        this.tvBonus = tvBonus;
        this.tvGet = tvGet;
        this.tvTaskName = tvTaskName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemSpecialActivityBinding inflate(LayoutInflater inflater) {
        // Same as inflating with a null parent and no attachment; the caller must add getRoot() to
        // a container later.
        return inflate(inflater, null, false);
    }

    public static ItemSpecialActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; it must be non-null if attachToParent is
        // true, since addView is then called on it.
        View root = inflater.inflate(R.layout.item_special_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required child that is missing.
     */
    public static ItemSpecialActivityBinding bind(View rootView) {
        int id;
        // Leaving this labeled block early keeps id at the failed lookup; for example, a missing
        // tv_get stops the search before tv_task_name, and the message names tv_get.
        missingId: {
            id = R.id.iv_task;
            RoundImageView ivTask = ViewBindings.findChildViewById(rootView, id);
            if (ivTask == null) {
                break missingId;
            }

            id = R.id.tv_bonus;
            TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
            if (tvBonus == null) {
                break missingId;
            }

            id = R.id.tv_get;
            TextView tvGet = ViewBindings.findChildViewById(rootView, id);
            if (tvGet == null) {
                break missingId;
            }

            id = R.id.tv_task_name;
            TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskName == null) {
                break missingId;
            }
            // The root is cast, not looked up, so a root of another type throws
            // ClassCastException.
            return new ItemSpecialActivityBinding((LinearLayout) rootView, ivTask, tvBonus, tvGet, tvTaskName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
