/*
 * Holds typed references to the views of the act_contact layout, so code reaches them without
 * findViewById. inflate turns the layout into a view tree and passes it to bind. bind looks up
 * each required child by id and builds the binding only when all fourteen are found, and the root
 * itself must be a LinearLayout.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;
import com.elneren.app.ui.widget.TitleBar;
import com.lihang.ShadowLayout;

/**
 * Binding for layout act_contact.
 */
public final class ActContactBinding implements ViewBinding {
    /**
     * The layout's top view, which getRoot also returns; the other fields are its descendants and
     * are never null once bind returns.
     */
    public final LinearLayout rootView;
    public final TextView appVersion;
    public final ImageView ivLogo;
    public final ShadowLayout slSendEmail;
    public final ShadowLayout slService;
    public final ShadowLayout slTips;
    public final ShadowLayout slWebsite;
    public final TitleBar titleBar;
    public final TextView tvEmail;
    public final TextView tvSendEmail;
    public final TextView tvService;
    public final TextView tvTips;
    public final TextView tvVisitTitle;
    public final TextView tvWebsiteUrl;
    public final LinearLayout viewWebsite;

    /**
     * Takes the views as already found; bind is the path that checks that none is missing, so
     * calling this directly skips that check.
     */
    public ActContactBinding(LinearLayout rootView, TextView appVersion, ImageView ivLogo,
            ShadowLayout slSendEmail, ShadowLayout slService, ShadowLayout slTips, ShadowLayout slWebsite,
            TitleBar titleBar, TextView tvEmail, TextView tvSendEmail, TextView tvService, TextView tvTips,
            TextView tvVisitTitle, TextView tvWebsiteUrl, LinearLayout viewWebsite) {
        this.rootView = rootView;
        this.appVersion = appVersion;
        this.ivLogo = ivLogo;
        this.slSendEmail = slSendEmail;
        this.slService = slService;
        this.slTips = slTips;
        this.slWebsite = slWebsite;
        this.titleBar = titleBar;
        this.tvEmail = tvEmail;
        this.tvSendEmail = tvSendEmail;
        this.tvService = tvService;
        this.tvTips = tvTips;
        this.tvVisitTitle = tvVisitTitle;
        this.tvWebsiteUrl = tvWebsiteUrl;
        this.viewWebsite = viewWebsite;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so LayoutInflater ignores the layout_ attributes on the layout's root
     * until some caller adds the view to a parent with its own LayoutParams.
     */
    public static ActContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so parent only supplies LayoutParams. The view is
        // added by hand afterwards, which means parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.act_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the inflated act_contact root: ViewBindings.findChildViewById searches its
     * descendants, not rootView itself, and the final cast needs a LinearLayout.
     */
    public static ActContactBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.appVersion;
            TextView appVersion = ViewBindings.findChildViewById(rootView, id);
            if (appVersion == null) {
                break missingId;
            }
            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }
            id = R.id.sl_send_email;
            ShadowLayout slSendEmail = ViewBindings.findChildViewById(rootView, id);
            if (slSendEmail == null) {
                break missingId;
            }
            id = R.id.sl_service;
            ShadowLayout slService = ViewBindings.findChildViewById(rootView, id);
            if (slService == null) {
                break missingId;
            }
            id = R.id.sl_tips;
            ShadowLayout slTips = ViewBindings.findChildViewById(rootView, id);
            if (slTips == null) {
                break missingId;
            }
            id = R.id.sl_website;
            ShadowLayout slWebsite = ViewBindings.findChildViewById(rootView, id);
            if (slWebsite == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_email;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }
            id = R.id.tv_send_email;
            TextView tvSendEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvSendEmail == null) {
                break missingId;
            }
            id = R.id.tv_service;
            TextView tvService = ViewBindings.findChildViewById(rootView, id);
            if (tvService == null) {
                break missingId;
            }
            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }
            id = R.id.tv_visit_title;
            TextView tvVisitTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVisitTitle == null) {
                break missingId;
            }
            id = R.id.tv_website_url;
            TextView tvWebsiteUrl = ViewBindings.findChildViewById(rootView, id);
            if (tvWebsiteUrl == null) {
                break missingId;
            }
            id = R.id.view_website;
            LinearLayout viewWebsite = ViewBindings.findChildViewById(rootView, id);
            if (viewWebsite == null) {
                break missingId;
            }
            // The cast throws ClassCastException if rootView is not a LinearLayout, for example
            // when bind is handed a child view instead of the root.
            return new ActContactBinding((LinearLayout) rootView, appVersion, ivLogo, slSendEmail, slService,
                    slTips, slWebsite, titleBar, tvEmail, tvSendEmail, tvService, tvTips, tvVisitTitle,
                    tvWebsiteUrl, viewWebsite);
        }
        // getResourceName gives the package:type/entry form, for example a name ending in
        // id/tv_email when tv_email is the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view raises NullPointerException rather than leaving a field null, so callers
        // never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
