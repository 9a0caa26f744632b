/*
 * Binds the item_sign_in layout, which carries seven SignInDayView children numbered one to seven,
 * a ShadowLayout and four text views under a LinearLayout root. Callers inflate it, with or
 * without a parent, or pass an existing root to bind. Both inflate overloads end in bind, which
 * resolves the twelve child IDs one after another and builds the binding only when all of them are
 * present. Each day view has its own field and the class offers no array or list of them, so code
 * that walks the days must reference signDayView1 through signDayView7 by name.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.elneren.app.R;
import com.elneren.app.ui.welfare.SignInDayView;

/**
 * Binding for R.layout.item_sign_in.
 */
public final class ItemSignInBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * The seven day views are separate final fields in day order, each set from its own ID in
     * bind.
     */
    public final SignInDayView signDayView1;

    public final SignInDayView signDayView2;

    public final SignInDayView signDayView3;

    public final SignInDayView signDayView4;

    public final SignInDayView signDayView5;

    public final SignInDayView signDayView6;

    public final SignInDayView signDayView7;

    public final ShadowLayout slCheckIn;

    public final TextView tvCheckIn;

    public final TextView tvCoins;

    public final TextView tvSignDesc;

    public final TextView tvTitle;

    public ItemSignInBinding(LinearLayout rootView, SignInDayView signDayView1, SignInDayView signDayView2, SignInDayView signDayView3, SignInDayView signDayView4, SignInDayView signDayView5, SignInDayView signDayView6, SignInDayView signDayView7, ShadowLayout slCheckIn, TextView tvCheckIn, TextView tvCoins, TextView tvSignDesc, TextView tvTitle) {
        this.rootView = rootView;
        this.signDayView1 = signDayView1;
        this.signDayView2 = signDayView2;
        this.signDayView3 = signDayView3;
        this.signDayView4 = signDayView4;
        this.signDayView5 = signDayView5;
        this.signDayView6 = signDayView6;
        this.signDayView7 = signDayView7;
        this.slCheckIn = slCheckIn;
        this.tvCheckIn = tvCheckIn;
        this.tvCoins = tvCoins;
        this.tvSignDesc = tvSignDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemSignInBinding inflate(LayoutInflater inflater) {
        // Shortcut for a detached inflation: null parent, no attachment, and the root's XML layout
        // parameters are not applied.
        return inflate(inflater, null, false);
    }

    public static ItemSignInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false yields layout params from the parent without
        // adding the view; the next step adds it only if attachToParent is true, and a null parent
        // then throws NullPointerException.
        View root = inflater.inflate(R.layout.item_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required child that is missing.
     */
    public static ItemSignInBinding bind(View rootView) {
        // Set before each lookup so that, after any break, it names the child that failed; the
        // checks run through days one to seven, then sl_check_in, tv_check_in, tv_coins,
        // tv_sign_desc and tv_title.
        int id;
        missingId: {
            id = R.id.signDayView1;
            SignInDayView signDayView1 = ViewBindings.findChildViewById(rootView, id);
            if (signDayView1 == null) {
                break missingId;
            }

            id = R.id.signDayView2;
            SignInDayView signDayView2 = ViewBindings.findChildViewById(rootView, id);
            if (signDayView2 == null) {
                break missingId;
            }

            id = R.id.signDayView3;
            SignInDayView signDayView3 = ViewBindings.findChildViewById(rootView, id);
            if (signDayView3 == null) {
                break missingId;
            }

            id = R.id.signDayView4;
            SignInDayView signDayView4 = ViewBindings.findChildViewById(rootView, id);
            if (signDayView4 == null) {
                break missingId;
            }

            id = R.id.signDayView5;
            SignInDayView signDayView5 = ViewBindings.findChildViewById(rootView, id);
            if (signDayView5 == null) {
                break missingId;
            }

            id = R.id.signDayView6;
            SignInDayView signDayView6 = ViewBindings.findChildViewById(rootView, id);
            if (signDayView6 == null) {
                break missingId;
            }

            id = R.id.signDayView7;
            SignInDayView signDayView7 = ViewBindings.findChildViewById(rootView, id);
            // Example: a layout holding only the first six day views passes the first six checks,
            // breaks here with id equal to R.id.signDayView7, and skips the remaining five
            // lookups.
            if (signDayView7 == null) {
                break missingId;
            }

            id = R.id.sl_check_in;
            ShadowLayout slCheckIn = ViewBindings.findChildViewById(rootView, id);
            if (slCheckIn == null) {
                break missingId;
            }

            id = R.id.tv_check_in;
            TextView tvCheckIn = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckIn == null) {
                break missingId;
            }

            id = R.id.tv_coins;
            TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvCoins == null) {
                break missingId;
            }

            id = R.id.tv_sign_desc;
            TextView tvSignDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvSignDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Reached only when all twelve lookups succeed; the root is cast, so a root that is
            // not a LinearLayout throws ClassCastException instead of the missing-view error.
            return new ItemSignInBinding((LinearLayout) rootView, signDayView1, signDayView2, signDayView3, signDayView4, signDayView5, signDayView6, signDayView7, slCheckIn, tvCheckIn, tvCoins, tvSignDesc, tvTitle);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
