/*
 * Binds the act_report layout's RadioGroup and TitleBar under a LinearLayout root. inflate builds
 * the tree and hands its root to bind. bind resolves the RadioGroup and then the TitleBar by id,
 * and builds the binding only when both exist. bind can also wrap a tree inflated elsewhere.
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
 * Binding for layout act_report.
 */
public final class ActReportBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RadioGroup rgReport;
    public final TitleBar titleBar;

    /**
     * Stores its arguments unchecked; bind is the path that ensures they are non-null.
     */
    public ActReportBinding(LinearLayout rootView, RadioGroup rgReport, TitleBar titleBar) {
        this.rootView = rootView;
        this.rgReport = rgReport;
        this.titleBar = titleBar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, so attaching happens only through
        // addView below and only when attachToParent is true.
        View root = inflater.inflate(R.layout.act_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActReportBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.rg_report;
            RadioGroup rgReport = ViewBindings.findChildViewById(rootView, id);
            if (rgReport == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The cast is the last check: both children were found, but the root must also be a
            // LinearLayout.
            return new ActReportBinding((LinearLayout) rootView, rgReport, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
