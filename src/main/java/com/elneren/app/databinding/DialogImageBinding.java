/*
 * Binds the dialog_image layout: a ConstraintLayout root and one ImageView with id ivBg. bind
 * either returns a binding with that view or throws a NullPointerException naming ivBg. imageView
 * and ivBg are two fields referring to the same ImageView.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;

public final class DialogImageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final ImageView ivBg;

    public DialogImageBinding(ConstraintLayout rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
        // Alias of imageView, set from the same argument.
        this.ivBg = imageView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the layout root rather than parent. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogImageBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.ivBg;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            // A root of another type fails the cast with ClassCastException.
            return new DialogImageBinding((ConstraintLayout) rootView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
