/*
 * Binds the dialog_recharge layout: a ConstraintLayout root, a FrameLayout with id fl_fragment,
 * and an included header found by id viewTitle. bind finds the two children in order and throws a
 * NullPointerException naming the first one absent. It then wraps the header view in a
 * DialogRechargeHeaderV2Binding through that class's bind, and header and viewTitle both hold that
 * nested binding.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;

public final class DialogRechargeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout frameLayout;
    public final DialogRechargeHeaderV2Binding header;
    public final DialogRechargeHeaderV2Binding viewTitle;

    public DialogRechargeBinding(ConstraintLayout rootView, FrameLayout frameLayout,
            DialogRechargeHeaderV2Binding header) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.header = header;
        // viewTitle is an alias of header, not a second nested binding.
        this.viewTitle = header;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogRechargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogRechargeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation so bind gets the layout root.
        View root = inflater.inflate(R.layout.dialog_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogRechargeBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.fl_fragment;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.viewTitle;
            // Looked up as a plain View; its children are bound by the nested binding, not here.
            View headerRoot = ViewBindings.findChildViewById(rootView, id);
            if (headerRoot == null) {
                break missingId;
            }
            // This runs only after both lookups succeed, and any failure inside the nested bind
            // propagates from this call.
            DialogRechargeHeaderV2Binding header = DialogRechargeHeaderV2Binding.bind(headerRoot);
            return new DialogRechargeBinding((ConstraintLayout) rootView, frameLayout, header);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
