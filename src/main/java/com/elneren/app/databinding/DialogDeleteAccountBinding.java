/*
 * Wraps the inflated dialog_delete_account layout so callers reach its root LinearLayout and five
 * child views as typed final fields instead of repeated findViewById calls. Both inflate overloads
 * funnel into bind. bind resolves every child by ID before any binding exists, so a returned
 * instance never holds a null view.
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
import com.lihang.ShadowLayout;

/**
 * Binding for layout dialog_delete_account.
 */
public final class DialogDeleteAccountBinding implements ViewBinding {
    /**
     * getRoot returns this view. bind fills it by casting the view it was given, so the layout's
     * top element must be a LinearLayout.
     */
    public final LinearLayout rootView;
    public final ShadowLayout slConfirm;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final TextView tvContent;
    public final TextView tvTitle;

    public DialogDeleteAccountBinding(LinearLayout rootView, ShadowLayout slConfirm, TextView tvCancel,
            TextView tvConfirm, TextView tvContent, TextView tvTitle) {
        this.rootView = rootView;
        this.slConfirm = slConfirm;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogDeleteAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogDeleteAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params suited to parent without
        // attaching the root. Attaching happens just below, and only on request.
        View root = inflater.inflate(R.layout.dialog_delete_account, parent, false);
        // If attachToParent is true and parent is null, the addView call fails with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogDeleteAccountBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            // Lookups run in field order, so if both sl_confirm and tv_title are absent the
            // exception names sl_confirm.
            id = R.id.sl_confirm;
            ShadowLayout slConfirm = ViewBindings.findChildViewById(rootView, id);
            if (slConfirm == null) {
                break missingId;
            }
            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new DialogDeleteAccountBinding((LinearLayout) rootView, slConfirm, tvCancel, tvConfirm,
                    tvContent, tvTitle);
        }
        // Resolves id to its full resource name; for example, a missing tv_title yields a message
        // ending in id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
