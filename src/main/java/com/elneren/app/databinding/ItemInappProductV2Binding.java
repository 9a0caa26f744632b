/*
 * Binds an already inflated product card whose root is a ShadowLayout by finding each required
 * child by id and handing the found views to the constructor. bind tries the ids in a fixed order
 * and stops at the first absent one, so one call reports at most one absent view. The exception
 * message carries that id's resource name, and getRoot returns the root passed in.
 */
package com.elneren.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.elneren.app.R;
import com.elneren.app.ui.widget.JoseTextView;

public final class ItemInappProductV2Binding implements ViewBinding {
    public final ShadowLayout rootView;

    public final ImageView dividerImage;

    public final JoseTextView tipsText;

    public final TextView bonusText;

    public final TextView coinsText;

    public final TextView priceText;

    public final ShadowLayout slPrice;

    public final ShadowLayout slTips;

    /**
     * The parameter order differs from the field order, and bind passes the views by position, so
     * any reordering here must be matched in the call in bind or the fields receive the wrong
     * views.
     */
    public ItemInappProductV2Binding(ShadowLayout rootView,
                                     ImageView dividerImage,
                                     ShadowLayout slPrice,
                                     ShadowLayout slTips,
                                     TextView bonusText,
                                     TextView coinsText,
                                     TextView priceText,
                                     JoseTextView tipsText) {
        this.rootView = rootView;
        this.dividerImage = dividerImage;
        this.slPrice = slPrice;
        this.slTips = slTips;
        this.bonusText = bonusText;
        this.coinsText = coinsText;
        this.priceText = priceText;
        this.tipsText = tipsText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemInappProductV2Binding bind(View view) {
        // Holds the id of the lookup being attempted; after a break it still names the child that
        // failed, which the code after the block turns into the error message.
        int id;

        // Every required child must be present; otherwise the missing id is reported.
        missingId: {
            id = R.id.ivDivider;
            ImageView dividerImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (dividerImage == null) {
                break missingId;
            }

            id = R.id.ll_recharge;
            ConstraintLayout llRecharge = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (llRecharge == null) {
                break missingId;
            }

            id = R.id.slPrice;
            ShadowLayout slPrice = (ShadowLayout) ViewBindings.findChildViewById(view, id);
            if (slPrice == null) {
                break missingId;
            }

            // The root is cast midway through the lookups, so a root that is not a ShadowLayout
            // throws ClassCastException only once ivDivider, ll_recharge and slPrice have been
            // found.
            ShadowLayout root = (ShadowLayout) view;

            id = R.id.sl_tips;
            ShadowLayout slTips = (ShadowLayout) ViewBindings.findChildViewById(view, id);
            if (slTips == null) {
                break missingId;
            }

            id = R.id.tv_bonus;
            TextView bonusText = (TextView) ViewBindings.findChildViewById(view, id);
            if (bonusText == null) {
                break missingId;
            }

            id = R.id.tv_coins;
            TextView coinsText = (TextView) ViewBindings.findChildViewById(view, id);
            if (coinsText == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView priceText = (TextView) ViewBindings.findChildViewById(view, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            JoseTextView tipsText = (JoseTextView) ViewBindings.findChildViewById(view, id);
            if (tipsText == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so the labeled block is left without
            // reaching the error path.
            return new ItemInappProductV2Binding(root, dividerImage, slPrice, slTips,
                    bonusText, coinsText, priceText, tipsText);
        }
        // Example: if tv_bonus is absent, id still equals R.id.tv_bonus here, getResourceName
        // yields a name of the form package:id/tv_bonus, and the exception message ends with that
        // name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
