/*
 * Gives typed access to the act_setting layout: eight SettingView rows and a TitleBar under a
 * LinearLayout root. The inflate overloads build the tree and pass its root to bind. bind looks up
 * the nine children by id one after another and constructs the binding only when every lookup
 * succeeds. A missing child ends bind with a NullPointerException naming it, and no partial
 * binding is returned. The constructor sets each field once, and the fields are final.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;
import com.elneren.app.ui.widget.SettingView;
import com.elneren.app.ui.widget.TitleBar;

/**
 * Binding for layout act_setting.
 */
public final class ActSettingBinding implements ViewBinding {
    /**
     * This is the same object getRoot returns, typed as LinearLayout by the cast in bind.
     */
    public final LinearLayout rootView;
    public final SettingView isvAccountDeletion;
    public final SettingView isvClearCache;
    public final SettingView isvContactUs;
    public final SettingView isvCopyRight;
    public final SettingView isvLang;
    public final SettingView isvPrivacyPolicy;
    public final SettingView isvRate;
    public final SettingView isvTermOfUse;
    public final TitleBar titleBar;

    /**
     * Eight parameters share the SettingView type, so the compiler cannot catch swapped arguments.
     * bind passes them in field order, so any change to that order must be made in both places.
     */
    public ActSettingBinding(LinearLayout rootView, SettingView isvAccountDeletion, SettingView isvClearCache,
            SettingView isvContactUs, SettingView isvCopyRight, SettingView isvLang,
            SettingView isvPrivacyPolicy, SettingView isvRate, SettingView isvTermOfUse, TitleBar titleBar) {
        this.rootView = rootView;
        this.isvAccountDeletion = isvAccountDeletion;
        this.isvClearCache = isvClearCache;
        this.isvContactUs = isvContactUs;
        this.isvCopyRight = isvCopyRight;
        this.isvLang = isvLang;
        this.isvPrivacyPolicy = isvPrivacyPolicy;
        this.isvRate = isvRate;
        this.isvTermOfUse = isvTermOfUse;
        this.titleBar = titleBar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActSettingBinding inflate(LayoutInflater inflater) {
        // Produces a detached root; with no parent, the inflater builds no layout params for it.
        return inflate(inflater, null, false);
    }

    public static ActSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params; attaching is handled by the check below.
        View root = inflater.inflate(R.layout.act_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActSettingBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        // The lookups run in the same order as the fields, from isv_account_deletion to title_bar.
        // So if both isv_lang and isv_rate are missing, the exception names isv_lang.
        missingId: {
            id = R.id.isv_account_deletion;
            SettingView isvAccountDeletion = ViewBindings.findChildViewById(rootView, id);
            if (isvAccountDeletion == null) {
                break missingId;
            }
            id = R.id.isv_clear_cache;
            SettingView isvClearCache = ViewBindings.findChildViewById(rootView, id);
            if (isvClearCache == null) {
                break missingId;
            }
            id = R.id.isv_contact_us;
            SettingView isvContactUs = ViewBindings.findChildViewById(rootView, id);
            if (isvContactUs == null) {
                break missingId;
            }
            id = R.id.isv_copy_right;
            SettingView isvCopyRight = ViewBindings.findChildViewById(rootView, id);
            if (isvCopyRight == null) {
                break missingId;
            }
            id = R.id.isv_lang;
            SettingView isvLang = ViewBindings.findChildViewById(rootView, id);
            if (isvLang == null) {
                break missingId;
            }
            id = R.id.isv_privacy_policy;
            SettingView isvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (isvPrivacyPolicy == null) {
                break missingId;
            }
            id = R.id.isv_rate;
            SettingView isvRate = ViewBindings.findChildViewById(rootView, id);
            if (isvRate == null) {
                break missingId;
            }
            id = R.id.isv_term_of_use;
            SettingView isvTermOfUse = ViewBindings.findChildViewById(rootView, id);
            if (isvTermOfUse == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // Reached only after all nine lookups found a view.
            return new ActSettingBinding((LinearLayout) rootView, isvAccountDeletion, isvClearCache,
                    isvContactUs, isvCopyRight, isvLang, isvPrivacyPolicy, isvRate, isvTermOfUse, titleBar);
        }
        // getResourceName returns the full package:type/entry form, so the message names the exact
        // id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
