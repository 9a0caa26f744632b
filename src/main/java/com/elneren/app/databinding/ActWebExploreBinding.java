/*
 * Binds the act_web_explore layout's TitleBar and WebView under a LinearLayout root. inflate
 * builds the tree and hands its root to bind. bind finds the title bar and then the web view by
 * id, stops at the first one missing, and otherwise constructs the binding around the root.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;
import com.elneren.app.ui.widget.TitleBar;

/**
 * Binding for layout act_web_explore.
 */
public final class ActWebExploreBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TitleBar titleBar;
    public final WebView webView;

    public ActWebExploreBinding(LinearLayout rootView, TitleBar titleBar, WebView webView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActWebExploreBinding inflate(LayoutInflater inflater) {
        // Gives a detached root with no parent to derive layout params from.
        return inflate(inflater, null, false);
    }

    public static ActWebExploreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_web_explore, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActWebExploreBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            return new ActWebExploreBinding((LinearLayout) rootView, titleBar, webView);
        }
        // Runs only after a break, with id holding the lookup that found nothing, such as webView
        // when only the web view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
