/*
 * Binds the dialog_activity layout: a ConstraintLayout root and one ActivityView child found by
 * the activityView id. Both inflate overloads end in bind. bind either returns a binding with both
 * fields set or throws a NullPointerException carrying the resource name of the missing id.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;
import com.elneren.app.ui.widget.ActivityView;

public final class DialogActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ActivityView activityView;

    public DialogActivityBinding(ConstraintLayout rootView, ActivityView activityView) {
        this.rootView = rootView;
        this.activityView = activityView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogActivityBinding inflate(LayoutInflater inflater) {
        // The one-argument form inflates without a parent and never attaches.
        return inflate(inflater, null, false);
    }

    public static DialogActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root itself, which bind
        // expects. Adding to parent is done by hand next.
        View root = inflater.inflate(R.layout.dialog_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogActivityBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.activityView;
            ActivityView activityView = ViewBindings.findChildViewById(rootView, id);
            if (activityView == null) {
                break missingId;
            }
            // The root cast throws ClassCastException for any other root type.
            return new DialogActivityBinding((ConstraintLayout) rootView, activityView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
