/*
 * Binds the fg_me layout: a FrameLayout root holding many text, image, list and container views,
 * plus two included layouts that get their own binding objects. Both inflate overloads create the
 * view tree and hand the root to bind. bind resolves every required id one after another. For the
 * two include ids, bind first locates the included root and then delegates to that layout's
 * binding class. The result is a binding whose fields are all set, or an exception for the first
 * absent id. Instances only store references.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;
import com.elneren.app.ui.payments.SubscribeView;
import com.elneren.app.ui.widget.RoundImageView;

/**
 * Binding for layout fg_me.
 */
public final class FgMeBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the view it receives to FrameLayout, so passing any other
     * view type fails with a ClassCastException after the lookups.
     */
    public final FrameLayout rootView;
    public final TextView btnRecharge;
    public final LinearLayout clVip;
    /**
     * A nested binding rather than a view: bind finds the included root by item_empty_favor and
     * passes it to ItemEmptyMyListBinding.bind, so access to that layout's children goes through
     * this object.
     */
    public final ItemEmptyMyListBinding itemEmptyFavor;
    /**
     * A nested binding built the same way from the item_empty_history include root, via
     * ItemEmptyMyHistoryBinding.bind.
     */
    public final ItemEmptyMyHistoryBinding itemEmptyHistory;
    /**
     * Typed as the app's RoundImageView, so the view with id ivAvatar must be that class or the
     * generic lookup fails with a ClassCastException.
     */
    public final RoundImageView ivAvatar;
    public final ImageView ivGif;
    public final ImageView ivVipStatus;
    public final LinearLayout llReward;
    public final LinearLayout llSubs;
    public final RecyclerView rvHistory;
    public final RecyclerView rvMyFavor;
    public final ScrollView scrollView;
    /**
     * Typed as SubscribeView, so the subs_view child must be of that class for the lookup to
     * succeed.
     */
    public final SubscribeView subsView;
    public final TextView tvExpData;
    public final TextView tvHistory;
    public final TextView tvLogin;
    public final TextView tvMyFavor;
    public final TextView tvMyWallet;
    public final TextView tvUid;
    public final TextView tvUserTotalCoins;
    public final TextView tvVipDes;
    public final TextView tvVipTitle;
    public final TextView userName;
    public final TextView viewCollect;
    public final TextView viewHistory;
    public final TextView viewPayLog;
    public final TextView viewReward;
    public final TextView viewSettings;
    /**
     * Only a plain View is needed here, so any view type with id view_top_mask satisfies the
     * lookup.
     */
    public final View viewTopMask;
    public final TextView viewUnlock;

    /**
     * Stores each reference as given without checking it. Only bind guarantees that none is null,
     * so callers building a binding directly carry that responsibility.
     */
    public FgMeBinding(FrameLayout rootView, TextView btnRecharge, LinearLayout clVip,
            ItemEmptyMyListBinding itemEmptyFavor, ItemEmptyMyHistoryBinding itemEmptyHistory,
            RoundImageView ivAvatar, ImageView ivGif, ImageView ivVipStatus, LinearLayout llReward,
            LinearLayout llSubs, RecyclerView rvHistory, RecyclerView rvMyFavor, ScrollView scrollView,
            SubscribeView subsView, TextView tvExpData, TextView tvHistory, TextView tvLogin,
            TextView tvMyFavor, TextView tvMyWallet, TextView tvUid, TextView tvUserTotalCoins,
            TextView tvVipDes, TextView tvVipTitle, TextView userName, TextView viewCollect,
            TextView viewHistory, TextView viewPayLog, TextView viewReward, TextView viewSettings,
            View viewTopMask, TextView viewUnlock) {
        this.rootView = rootView;
        this.btnRecharge = btnRecharge;
        this.clVip = clVip;
        this.itemEmptyFavor = itemEmptyFavor;
        this.itemEmptyHistory = itemEmptyHistory;
        this.ivAvatar = ivAvatar;
        this.ivGif = ivGif;
        this.ivVipStatus = ivVipStatus;
        this.llReward = llReward;
        this.llSubs = llSubs;
        this.rvHistory = rvHistory;
        this.rvMyFavor = rvMyFavor;
        this.scrollView = scrollView;
        this.subsView = subsView;
        this.tvExpData = tvExpData;
        this.tvHistory = tvHistory;
        this.tvLogin = tvLogin;
        this.tvMyFavor = tvMyFavor;
        this.tvMyWallet = tvMyWallet;
        this.tvUid = tvUid;
        this.tvUserTotalCoins = tvUserTotalCoins;
        this.tvVipDes = tvVipDes;
        this.tvVipTitle = tvVipTitle;
        this.userName = userName;
        this.viewCollect = viewCollect;
        this.viewHistory = viewHistory;
        this.viewPayLog = viewPayLog;
        this.viewReward = viewReward;
        this.viewSettings = viewSettings;
        this.viewTopMask = viewTopMask;
        this.viewUnlock = viewUnlock;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FgMeBinding inflate(LayoutInflater inflater) {
        // Passes a null parent: the root is created unattached and without layout parameters from
        // a container.
        return inflate(inflater, null, false);
    }

    public static FgMeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; parent only supplies layout parameters for the root.
        View root = inflater.inflate(R.layout.fg_me, parent, false);
        // Attaching manually after inflation needs a non-null parent; a null parent with
        // attachToParent true makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FgMeBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        // Lookups run in the order the fields are declared. Example: if ivGif and tvUid are both
        // absent, the message names ivGif and the later ids are not searched.
        missingId: {
            id = R.id.btnRecharge;
            TextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
            if (btnRecharge == null) {
                break missingId;
            }
            id = R.id.cl_vip;
            LinearLayout clVip = ViewBindings.findChildViewById(rootView, id);
            if (clVip == null) {
                break missingId;
            }
            id = R.id.item_empty_favor;
            // Only the include's root is checked here. Its inner views are the nested binding's
            // concern.
            View itemEmptyFavorRoot = ViewBindings.findChildViewById(rootView, id);
            if (itemEmptyFavorRoot == null) {
                break missingId;
            }
            // If the nested bind throws, its exception propagates out of this method unchanged and
            // the remaining ids are never examined.
            ItemEmptyMyListBinding itemEmptyFavor = ItemEmptyMyListBinding.bind(itemEmptyFavorRoot);
            // id is overwritten before each lookup, so after a break it still holds the id that
            // failed, which is what the message reports.
            id = R.id.item_empty_history;
            View itemEmptyHistoryRoot = ViewBindings.findChildViewById(rootView, id);
            if (itemEmptyHistoryRoot == null) {
                break missingId;
            }
            // Same pattern as the favor include: the included root must exist before its own
            // binding class is asked to bind it.
            ItemEmptyMyHistoryBinding itemEmptyHistory = ItemEmptyMyHistoryBinding.bind(itemEmptyHistoryRoot);
            id = R.id.ivAvatar;
            RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.ivGif;
            ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
            if (ivGif == null) {
                break missingId;
            }
            id = R.id.ivVipStatus;
            ImageView ivVipStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivVipStatus == null) {
                break missingId;
            }
            id = R.id.llReward;
            LinearLayout llReward = ViewBindings.findChildViewById(rootView, id);
            if (llReward == null) {
                break missingId;
            }
            // Ids mix snake_case and camelCase, such as ll_subs here and llReward above; each must
            // match the layout exactly as written or the lookup returns null.
            id = R.id.ll_subs;
            LinearLayout llSubs = ViewBindings.findChildViewById(rootView, id);
            if (llSubs == null) {
                break missingId;
            }
            id = R.id.rv_history;
            RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvHistory == null) {
                break missingId;
            }
            id = R.id.rv_my_favor;
            RecyclerView rvMyFavor = ViewBindings.findChildViewById(rootView, id);
            if (rvMyFavor == null) {
                break missingId;
            }
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            // A failure here names subs_view even if later children are also absent.
            id = R.id.subs_view;
            SubscribeView subsView = ViewBindings.findChildViewById(rootView, id);
            if (subsView == null) {
                break missingId;
            }
            id = R.id.tv_exp_data;
            TextView tvExpData = ViewBindings.findChildViewById(rootView, id);
            if (tvExpData == null) {
                break missingId;
            }
            id = R.id.tv_history;
            TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }
            id = R.id.tvLogin;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }
            id = R.id.tv_my_favor;
            TextView tvMyFavor = ViewBindings.findChildViewById(rootView, id);
            if (tvMyFavor == null) {
                break missingId;
            }
            id = R.id.tv_my_wallet;
            TextView tvMyWallet = ViewBindings.findChildViewById(rootView, id);
            if (tvMyWallet == null) {
                break missingId;
            }
            id = R.id.tvUid;
            TextView tvUid = ViewBindings.findChildViewById(rootView, id);
            if (tvUid == null) {
                break missingId;
            }
            id = R.id.tvUserTotalCoins;
            TextView tvUserTotalCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvUserTotalCoins == null) {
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
            id = R.id.userName;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }
            id = R.id.viewCollect;
            TextView viewCollect = ViewBindings.findChildViewById(rootView, id);
            if (viewCollect == null) {
                break missingId;
            }
            id = R.id.viewHistory;
            TextView viewHistory = ViewBindings.findChildViewById(rootView, id);
            if (viewHistory == null) {
                break missingId;
            }
            id = R.id.viewPayLog;
            TextView viewPayLog = ViewBindings.findChildViewById(rootView, id);
            if (viewPayLog == null) {
                break missingId;
            }
            id = R.id.viewReward;
            TextView viewReward = ViewBindings.findChildViewById(rootView, id);
            if (viewReward == null) {
                break missingId;
            }
            id = R.id.viewSettings;
            TextView viewSettings = ViewBindings.findChildViewById(rootView, id);
            if (viewSettings == null) {
                break missingId;
            }
            // The last two lookups behave like the rest; failing at view_top_mask leaves
            // viewUnlock unchecked.
            id = R.id.view_top_mask;
            View viewTopMask = ViewBindings.findChildViewById(rootView, id);
            if (viewTopMask == null) {
                break missingId;
            }
            id = R.id.viewUnlock;
            TextView viewUnlock = ViewBindings.findChildViewById(rootView, id);
            if (viewUnlock == null) {
                break missingId;
            }
            // Reached only when none of the lookups broke out, so every argument is non-null and
            // the binding is complete.
            return new FgMeBinding((FrameLayout) rootView, btnRecharge, clVip, itemEmptyFavor,
                    itemEmptyHistory, ivAvatar, ivGif, ivVipStatus, llReward, llSubs, rvHistory, rvMyFavor,
                    scrollView, subsView, tvExpData, tvHistory, tvLogin, tvMyFavor, tvMyWallet, tvUid,
                    tvUserTotalCoins, tvVipDes, tvVipTitle, userName, viewCollect, viewHistory, viewPayLog,
                    viewReward, viewSettings, viewTopMask, viewUnlock);
        }
        // Converts the failing numeric id into its package:type/entry resource name so the message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so callers see a missing view as an unchecked
        // exception rather than a null binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
