/*
 * Gives typed access to the act_reader layout's TitleBar and TextView under a LinearLayout root.
 * The inflate overloads build the tree and pass its root to bind. bind finds the title bar and
 * then the text view by id, stops at the first missing one, and wraps them with the root.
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
import com.elneren.app.ui.widget.TitleBar;

/**
 * Binding for layout act_reader.
 */
public final class ActReaderBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so a layout with another root type throws a
     * ClassCastException instead of binding.
     */
    public final LinearLayout rootView;
    public final TitleBar titleBar;
    public final TextView tvContent;

    public ActReaderBinding(LinearLayout rootView, TitleBar titleBar, TextView tvContent) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tvContent = tvContent;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActReaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActReaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_reader, parent, false);
        if (attachToParent) {
            // A NullPointerException is thrown here when attachToParent is true and parent is
            // null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActReaderBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            return new ActReaderBinding((LinearLayout) rootView, titleBar, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the missing view's full resource name, for example one ending in
        // id/tv_content when only the text view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
