/*
 * Binds an inflated subscription product card rooted at a ShadowLayout. bind looks up the required
 * children by id in a fixed order, stopping at the first absent one and throwing
 * NullPointerException with its resource name. On success the found views go to the constructor,
 * where slProductRoot and rootView both receive the root passed in.
 */
package com.elneren.app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.elneren.app.R;
import com.elneren.app.ui.widget.JoseTextView;

public final class ItemRechargeProductSubsBinding implements ViewBinding {
    public final ShadowLayout rootView;

    public final JoseTextView rechargeButton;

    public final JoseTextView tipsText;

    public final JoseTextView vipDescriptionText;

    public final JoseTextView vipTitleText;

    public final ShadowLayout slButton;

    public final ShadowLayout slTips;

    public final ShadowLayout slProductRoot;

    /**
     * Besides the root, this takes six views in an order unlike the field order; bind supplies
     * them by position, so any change here must be mirrored in that call.
     */
    public ItemRechargeProductSubsBinding(ShadowLayout rootView,
                                          JoseTextView rechargeButton,
                                          ShadowLayout slButton,
                                          ShadowLayout slTips,
                                          JoseTextView tipsText,
                                          JoseTextView vipDescriptionText,
                                          JoseTextView vipTitleText) {
        this.rootView = rootView;
        this.rechargeButton = rechargeButton;
        this.slButton = slButton;
        this.slTips = slTips;
        this.tipsText = tipsText;
        this.vipDescriptionText = vipDescriptionText;
        this.vipTitleText = vipTitleText;
        // Aliases the root, so slProductRoot and rootView are the same object and getRoot returns
        // it either way.
        this.slProductRoot = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemRechargeProductSubsBinding bind(View view) {
        // Tracks the id of the current lookup so the error path after the block can name the child
        // that was absent.
        int id;

        // Every required child must be present; otherwise the missing id is reported.
        missingId: {
            id = R.id.btnRecharge;
            JoseTextView rechargeButton = (JoseTextView) ViewBindings.findChildViewById(view, id);
            if (rechargeButton == null) {
                break missingId;
            }

            id = R.id.ll_recharge;
            ConstraintLayout llRecharge = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (llRecharge == null) {
                break missingId;
            }

            id = R.id.sl_button;
            ShadowLayout slButton = (ShadowLayout) ViewBindings.findChildViewById(view, id);
            if (slButton == null) {
                break missingId;
            }

            // The root cast sits after three lookups, so a root that is not a ShadowLayout throws
            // ClassCastException only if btnRecharge, ll_recharge and sl_button were all found.
            ShadowLayout root = (ShadowLayout) view;

            id = R.id.sl_tips;
            ShadowLayout slTips = (ShadowLayout) ViewBindings.findChildViewById(view, id);
            if (slTips == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            JoseTextView tipsText = (JoseTextView) ViewBindings.findChildViewById(view, id);
            if (tipsText == null) {
                break missingId;
            }

            id = R.id.tv_vip_des;
            JoseTextView vipDescriptionText = (JoseTextView) ViewBindings.findChildViewById(view, id);
            if (vipDescriptionText == null) {
                break missingId;
            }

            id = R.id.tv_vip_title;
            JoseTextView vipTitleText = (JoseTextView) ViewBindings.findChildViewById(view, id);
            if (vipTitleText == null) {
                break missingId;
            }

            return new ItemRechargeProductSubsBinding(root,
                    rechargeButton, slButton, slTips, tipsText, vipDescriptionText, vipTitleText);
        }
        // Example: with tv_vip_des absent and tv_tips found, id equals R.id.tv_vip_des here and
        // the message ends with that id's resource name, of the form package:id/tv_vip_des.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
