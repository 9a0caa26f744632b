/*
 * Wraps the inflated dialog_discount layout, exposing its LinearLayout root and fifteen children
 * as final fields: two LinearLayouts, an ImageView, a ShadowLayout and eleven TextViews. Both
 * inflate overloads end in bind. bind looks up all fifteen IDs in a fixed order and constructs the
 * binding only once each is found; otherwise it throws, naming the first absent one. The object
 * holds no state beyond these references.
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
import com.lihang.ShadowLayout;

/**
 * Binding for layout dialog_discount.
 */
public final class DialogDiscountBinding implements ViewBinding {
    /**
     * rootView is the same object getRoot returns. bind supplies it by casting, so
     * dialog_discount's top element must be a LinearLayout, or bind throws ClassCastException
     * after all fifteen lookups succeed.
     */
    public final LinearLayout rootView;
    /**
     * The declared type must match the view the layout holds under cl_price_info. bind's
     * assignment of the generic lookup result casts it, and a mismatch throws ClassCastException.
     */
    public final LinearLayout clPriceInfo;
    public final LinearLayout clPriceInfoVip;
    public final ImageView ivClose;
    public final ShadowLayout slPay;
    public final TextView tvBonus;
    public final TextView tvBonusString;
    public final TextView tvCoins;
    public final TextView tvCoinsString;
    public final TextView tvContinue;
    public final TextView tvDialogTitle;
    public final TextView tvJust;
    public final TextView tvOriginPrice;
    public final TextView tvPrice;
    public final TextView tvVipDes;
    public final TextView tvVipTitle;

    /**
     * Performs no checks: any argument passed as null is stored as null, whereas bind never passes
     * null.
     */
    public DialogDiscountBinding(LinearLayout rootView, LinearLayout clPriceInfo, LinearLayout clPriceInfoVip,
            ImageView ivClose, ShadowLayout slPay, TextView tvBonus, TextView tvBonusString, TextView tvCoins,
            TextView tvCoinsString, TextView tvContinue, TextView tvDialogTitle, TextView tvJust,
            TextView tvOriginPrice, TextView tvPrice, TextView tvVipDes, TextView tvVipTitle) {
        this.rootView = rootView;
        this.clPriceInfo = clPriceInfo;
        this.clPriceInfoVip = clPriceInfoVip;
        this.ivClose = ivClose;
        this.slPay = slPay;
        this.tvBonus = tvBonus;
        this.tvBonusString = tvBonusString;
        this.tvCoins = tvCoins;
        this.tvCoinsString = tvCoinsString;
        this.tvContinue = tvContinue;
        this.tvDialogTitle = tvDialogTitle;
        this.tvJust = tvJust;
        this.tvOriginPrice = tvOriginPrice;
        this.tvPrice = tvPrice;
        this.tvVipDes = tvVipDes;
        this.tvVipTitle = tvVipTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * The one-argument form inflates with no parent, so the root gets no parent-derived layout
     * params and is attached nowhere. The caller must place getRoot itself.
     */
    public static DialogDiscountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogDiscountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is passed only to shape layout params, and false keeps the inflater from
        // attaching. The attach below happens at most once.
        View root = inflater.inflate(R.layout.dialog_discount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogDiscountBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            // The fifteen lookups run in the order the fields are declared. If cl_price_info_vip
            // and tv_price are both absent, the first break comes at cl_price_info_vip, and that
            // is the name reported.
            id = R.id.cl_price_info;
            LinearLayout clPriceInfo = ViewBindings.findChildViewById(rootView, id);
            if (clPriceInfo == null) {
                break missingId;
            }
            id = R.id.cl_price_info_vip;
            LinearLayout clPriceInfoVip = ViewBindings.findChildViewById(rootView, id);
            if (clPriceInfoVip == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.sl_pay;
            ShadowLayout slPay = ViewBindings.findChildViewById(rootView, id);
            if (slPay == null) {
                break missingId;
            }
            id = R.id.tv_bonus;
            TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
            if (tvBonus == null) {
                break missingId;
            }
            id = R.id.tv_bonus_string;
            TextView tvBonusString = ViewBindings.findChildViewById(rootView, id);
            if (tvBonusString == null) {
                break missingId;
            }
            id = R.id.tv_coins;
            TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvCoins == null) {
                break missingId;
            }
            id = R.id.tv_coins_string;
            TextView tvCoinsString = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinsString == null) {
                break missingId;
            }
            id = R.id.tv_continue;
            TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }
            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }
            id = R.id.tv_just;
            TextView tvJust = ViewBindings.findChildViewById(rootView, id);
            if (tvJust == null) {
                break missingId;
            }
            id = R.id.tv_origin_price;
            TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginPrice == null) {
                break missingId;
            }
            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }
            id = R.id.tv_vip_des;
            TextView tvVipDes = ViewBindings.findChildViewById(rootView, id);
            if (tvVipDes == null) {
                break missingId;
            }
            id = R.id.tv_vip_title;
            TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVipTitle == null) {
                break missingId;
            }
            // Reached only after every lookup returned non-null, so all fifteen child fields of
            // the new binding are set.
            return new DialogDiscountBinding((LinearLayout) rootView, clPriceInfo, clPriceInfoVip, ivClose,
                    slPay, tvBonus, tvBonusString, tvCoins, tvCoinsString, tvContinue, tvDialogTitle, tvJust,
                    tvOriginPrice, tvPrice, tvVipDes, tvVipTitle);
        }
        // id still holds the constant that failed. getResourceName turns it into
        // package:type/entry form, so the message ends in, for example, id/tv_vip_title rather
        // than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries that name, instead of a null child being handed to callers through
        // a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
