/*
 * Binds the dialog_open_push layout: a ConstraintLayout root with three TextViews, middle_txt,
 * open_push_allow and open_push_close. bind finds them in that order and throws a
 * NullPointerException with the resource name of the first missing one. The constructor stores
 * each under a positional and a named field, so firstText/middleTxt, secondText/openPushAllow and
 * thirdText/openPushClose are identical references.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;

public final class DialogOpenPushBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView middleTxt;
    public final TextView openPushAllow;
    public final TextView openPushClose;

    /**
     * Arguments must come in the order middle, allow, close. The constructor does no checks and
     * assigns both field sets from them.
     */
    public DialogOpenPushBinding(ConstraintLayout rootView, TextView firstText, TextView secondText,
            TextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        // These three fields alias the positional ones.
        this.middleTxt = firstText;
        this.openPushAllow = secondText;
        this.openPushClose = thirdText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogOpenPushBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogOpenPushBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the returned view the layout root for bind.
        View root = inflater.inflate(R.layout.dialog_open_push, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogOpenPushBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.middle_txt;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }
            id = R.id.open_push_allow;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            // Example: with middle_txt and open_push_allow present but open_push_close absent, id
            // is R.id.open_push_close when the block is left, so the message names that view.
            id = R.id.open_push_close;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }
            return new DialogOpenPushBinding((ConstraintLayout) rootView, firstText, secondText, thirdText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
