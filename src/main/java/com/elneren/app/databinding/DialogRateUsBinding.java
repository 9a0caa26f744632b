/*
 * Wraps the inflated dialog_rate_us layout, exposing its LinearLayout root and seven children as
 * final fields: an EditText, the app's RateView, a ShadowLayout and four TextViews. Every path
 * through inflate ends in bind. bind either returns a binding whose fields are all non-null or
 * throws, naming the first missing ID.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;
import com.elneren.app.ui.widget.RateView;
import com.lihang.ShadowLayout;

/**
 * Binding for layout dialog_rate_us.
 */
public final class DialogRateUsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText etRateUsPromptContent;
    /**
     * Typed as the app's RateView widget. The layout element under rating_bar must be that class
     * or a subclass, or bind fails with ClassCastException.
     */
    public final RateView ratingBar;
    public final ShadowLayout slConfirm;
    public final TextView tvNextTime;
    public final TextView tvRateUsSubtitle;
    public final TextView tvSend;
    public final TextView tvTitle;

    /**
     * Stores its arguments unchecked; only bind guarantees they are non-null.
     */
    public DialogRateUsBinding(LinearLayout rootView, EditText etRateUsPromptContent, RateView ratingBar,
            ShadowLayout slConfirm, TextView tvNextTime, TextView tvRateUsSubtitle, TextView tvSend,
            TextView tvTitle) {
        this.rootView = rootView;
        this.etRateUsPromptContent = etRateUsPromptContent;
        this.ratingBar = ratingBar;
        this.slConfirm = slConfirm;
        this.tvNextTime = tvNextTime;
        this.tvRateUsSubtitle = tvRateUsSubtitle;
        this.tvSend = tvSend;
        this.tvTitle = tvTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogRateUsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogRateUsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent for layout params only, and attachToParent below decides
        // attachment. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogRateUsBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            // Lookup order follows field order. If et_rate_us_prompt_content is present but
            // rating_bar and tv_send are both absent, the exception names rating_bar.
            id = R.id.et_rate_us_prompt_content;
            EditText etRateUsPromptContent = ViewBindings.findChildViewById(rootView, id);
            if (etRateUsPromptContent == null) {
                break missingId;
            }
            id = R.id.rating_bar;
            RateView ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }
            id = R.id.sl_confirm;
            ShadowLayout slConfirm = ViewBindings.findChildViewById(rootView, id);
            if (slConfirm == null) {
                break missingId;
            }
            id = R.id.tv_next_time;
            TextView tvNextTime = ViewBindings.findChildViewById(rootView, id);
            if (tvNextTime == null) {
                break missingId;
            }
            id = R.id.tv_rate_us_subtitle;
            TextView tvRateUsSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRateUsSubtitle == null) {
                break missingId;
            }
            id = R.id.tv_send;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Every child was found, so the cast of rootView is the last thing that can fail; a
            // non-LinearLayout root throws ClassCastException here.
            return new DialogRateUsBinding((LinearLayout) rootView, etRateUsPromptContent, ratingBar,
                    slConfirm, tvNextTime, tvRateUsSubtitle, tvSend, tvTitle);
        }
        // Turns the failed id into its resource name, so the message reads "Missing required view
        // with ID: " followed by a name such as one ending in id/tv_send.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
