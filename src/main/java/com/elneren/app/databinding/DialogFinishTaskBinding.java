/*
 * Binds the dialog_finish_task layout: a ConstraintLayout root with three JoseTextView children,
 * tv_bonus, tv_congratulate and tv_get_bonus. bind finds them in that order, stops at the first
 * absent one and throws with its resource name. Each view is stored under two field names:
 * firstText and tvBonus, secondText and tvCongratulate, and thirdText and tvGetBonus are the same
 * objects.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;
import com.elneren.app.ui.widget.JoseTextView;

public final class DialogFinishTaskBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final JoseTextView firstText;
    public final JoseTextView secondText;
    public final JoseTextView thirdText;
    public final JoseTextView tvBonus;
    public final JoseTextView tvCongratulate;
    public final JoseTextView tvGetBonus;

    /**
     * Constructor argument order is bonus, congratulate, get bonus. Swapping arguments silently
     * swaps both the positional and the named fields.
     */
    public DialogFinishTaskBinding(ConstraintLayout rootView, JoseTextView firstText, JoseTextView secondText,
            JoseTextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        // The named fields are aliases of the positional ones, not separate lookups.
        this.tvBonus = firstText;
        this.tvCongratulate = secondText;
        this.tvGetBonus = thirdText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogFinishTaskBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFinishTaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_finish_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogFinishTaskBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.tv_bonus;
            JoseTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }
            id = R.id.tv_congratulate;
            JoseTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            // Example: if tv_bonus and tv_congratulate exist but tv_get_bonus does not, id ends as
            // R.id.tv_get_bonus and the message names that view.
            id = R.id.tv_get_bonus;
            JoseTextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }
            return new DialogFinishTaskBinding((ConstraintLayout) rootView, firstText, secondText, thirdText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
