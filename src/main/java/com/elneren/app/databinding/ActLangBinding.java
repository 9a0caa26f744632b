/*
 * Keeps typed references to the act_lang layout's RadioGroup and TitleBar under a LinearLayout
 * root. The inflate overloads build the tree and pass its root to bind. bind resolves the two
 * children by id in order and constructs the binding. bind can also wrap a tree that was already
 * inflated.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;
import com.elneren.app.ui.widget.TitleBar;

/**
 * Binding for layout act_lang.
 */
public final class ActLangBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RadioGroup rgLanguage;
    public final TitleBar titleBar;

    public ActLangBinding(LinearLayout rootView, RadioGroup rgLanguage, TitleBar titleBar) {
        this.rootView = rootView;
        this.rgLanguage = rgLanguage;
        this.titleBar = titleBar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActLangBinding inflate(LayoutInflater inflater) {
        // This shortcut gives an unattached tree with no parent, so the root gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    public static ActLangBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_lang, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActLangBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.rg_language;
            RadioGroup rgLanguage = ViewBindings.findChildViewById(rootView, id);
            if (rgLanguage == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Reached only when both lookups succeeded. The cast requires the layout's root to be
            // a LinearLayout.
            return new ActLangBinding((LinearLayout) rootView, rgLanguage, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
