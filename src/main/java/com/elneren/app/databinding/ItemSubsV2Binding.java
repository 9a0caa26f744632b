/*
 * Binds an inflated subscription item whose root is a ConstraintLayout, exposing its price,
 * period, discount, countdown, policy and tip views. bind resolves the required children by id in
 * a fixed order. The first absent id ends the search and becomes the NullPointerException message,
 * while success passes the found views by position to the constructor. Several fields come from
 * ids with different names, and contentLayout holds the root itself.
 */
package com.elneren.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.elneren.app.R;

public final class ItemSubsV2Binding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Found under R.id.llRecharge.
     */
    public final ConstraintLayout rechargeLayout;

    /**
     * Not looked up by id: bind passes the root for it, so it is the same object as rootView.
     */
    public final ConstraintLayout contentLayout;

    public final ShadowLayout divider;

    /**
     * Found under R.id.gap and kept as a plain View, so no narrowing cast can fail on it.
     */
    public final View gapView;

    /**
     * Found under R.id.groupDiscount; as a ConstraintLayout Group, setting its visibility changes
     * the views it references in the layout.
     */
    public final Group discountGroup;

    /**
     * Found under R.id.viewCountdown, an id not named after this field.
     */
    public final Group countdownGroup;

    public final ShadowLayout slTips;

    public final TextView countdownText;

    public final TextView percentageText;

    public final TextView subsPeriodText;

    public final TextView subsPriceText;

    /**
     * Found under R.id.subscribeDescription.
     */
    public final TextView subscribeDescriptionText;

    public final TextView subscribePolicyText;

    /**
     * Found under R.id.tvSubscribeRenewalDescription.
     */
    public final TextView renewalDescriptionText;

    public final TextView symbolText;

    public final TextView tipsText;

    /**
     * The parameter order differs from the field order, and bind's call supplies seventeen
     * arguments by position, so swapping two parameters of the same type, such as any of the
     * TextViews, still compiles but binds the wrong views.
     */
    public ItemSubsV2Binding(ConstraintLayout rootView,
                             ShadowLayout divider,
                             View gapView,
                             Group discountGroup,
                             ConstraintLayout rechargeLayout,
                             ConstraintLayout contentLayout,
                             ShadowLayout slTips,
                             TextView subscribeDescriptionText,
                             TextView countdownText,
                             TextView percentageText,
                             TextView subsPeriodText,
                             TextView subsPriceText,
                             TextView subscribePolicyText,
                             TextView renewalDescriptionText,
                             TextView symbolText,
                             TextView tipsText,
                             Group countdownGroup) {
        this.rootView = rootView;
        this.divider = divider;
        this.gapView = gapView;
        this.discountGroup = discountGroup;
        this.rechargeLayout = rechargeLayout;
        this.contentLayout = contentLayout;
        this.slTips = slTips;
        this.subscribeDescriptionText = subscribeDescriptionText;
        this.countdownText = countdownText;
        this.percentageText = percentageText;
        this.subsPeriodText = subsPeriodText;
        this.subsPriceText = subsPriceText;
        this.subscribePolicyText = subscribePolicyText;
        this.renewalDescriptionText = renewalDescriptionText;
        this.symbolText = symbolText;
        this.tipsText = tipsText;
        this.countdownGroup = countdownGroup;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemSubsV2Binding bind(View view) {
        // Holds the id being looked up; after a break it still names the child that was not found.
        int id;

        // Every required child must be present; otherwise the missing id is reported.
        missingId: {
            id = R.id.divider;
            ShadowLayout divider = (ShadowLayout) ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.gap;
            View gapView = ViewBindings.findChildViewById(view, id);
            if (gapView == null) {
                break missingId;
            }

            id = R.id.groupDiscount;
            Group discountGroup = (Group) ViewBindings.findChildViewById(view, id);
            if (discountGroup == null) {
                break missingId;
            }

            id = R.id.ivBgDiscount;
            ImageView ivBgDiscount = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivBgDiscount == null) {
                break missingId;
            }

            id = R.id.ivCountdownBg;
            ImageView ivCountdownBg = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivCountdownBg == null) {
                break missingId;
            }

            id = R.id.llRecharge;
            ConstraintLayout rechargeLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (rechargeLayout == null) {
                break missingId;
            }

            // The root cast comes after six lookups, so a root of another type throws
            // ClassCastException only when those six children exist.
            ConstraintLayout root = (ConstraintLayout) view;

            id = R.id.sl_tips;
            ShadowLayout slTips = (ShadowLayout) ViewBindings.findChildViewById(view, id);
            if (slTips == null) {
                break missingId;
            }

            id = R.id.subscribeDescription;
            TextView subscribeDescriptionText = (TextView) ViewBindings.findChildViewById(view, id);
            if (subscribeDescriptionText == null) {
                break missingId;
            }

            id = R.id.tvCountdown;
            TextView countdownText = (TextView) ViewBindings.findChildViewById(view, id);
            if (countdownText == null) {
                break missingId;
            }

            id = R.id.tvOff;
            TextView off = (TextView) ViewBindings.findChildViewById(view, id);
            if (off == null) {
                break missingId;
            }

            id = R.id.tvPercentage;
            TextView percentageText = (TextView) ViewBindings.findChildViewById(view, id);
            if (percentageText == null) {
                break missingId;
            }

            id = R.id.tvSubsPeriod;
            TextView subsPeriodText = (TextView) ViewBindings.findChildViewById(view, id);
            if (subsPeriodText == null) {
                break missingId;
            }

            id = R.id.tvSubsPrice;
            TextView subsPriceText = (TextView) ViewBindings.findChildViewById(view, id);
            if (subsPriceText == null) {
                break missingId;
            }

            id = R.id.tvSubscribePolicy;
            TextView subscribePolicyText = (TextView) ViewBindings.findChildViewById(view, id);
            if (subscribePolicyText == null) {
                break missingId;
            }

            id = R.id.tvSubscribeRenewalDescription;
            TextView renewalDescriptionText = (TextView) ViewBindings.findChildViewById(view, id);
            if (renewalDescriptionText == null) {
                break missingId;
            }

            id = R.id.tvSymbol;
            TextView symbolText = (TextView) ViewBindings.findChildViewById(view, id);
            if (symbolText == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tipsText = (TextView) ViewBindings.findChildViewById(view, id);
            if (tipsText == null) {
                break missingId;
            }

            id = R.id.viewCountdown;
            // This is the last lookup; if it runs, every earlier one succeeded, since each failure
            // breaks out of the block first.
            Group countdownGroup = (Group) ViewBindings.findChildViewById(view, id);
            if (countdownGroup == null) {
                break missingId;
            }

            // root is passed twice, once as rootView and once as contentLayout.
            return new ItemSubsV2Binding(root, divider, gapView, discountGroup,
                    rechargeLayout, root, slTips, subscribeDescriptionText, countdownText,
                    percentageText, subsPeriodText, subsPriceText, subscribePolicyText,
                    renewalDescriptionText, symbolText, tipsText, countdownGroup);
        }
        // Example: with tvSymbol absent, every lookup before it passed, id equals R.id.tvSymbol,
        // and the message ends with its resource name, of the form package:id/tvSymbol.
        String resourceName = view.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never receive a partly bound
        // instance.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
