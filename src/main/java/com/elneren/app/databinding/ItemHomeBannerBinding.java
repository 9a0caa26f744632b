/*
 * Wraps an inflated view whose root is itself a BannerView; rootView, bannerView and secondBanner
 * all refer to that one object.
 */
package com.elneren.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.elneren.app.ui.main.home.adapter.banner.BannerView;

public final class ItemHomeBannerBinding implements ViewBinding {
    public final BannerView rootView;

    public final BannerView bannerView;

    public final BannerView secondBanner;

    public ItemHomeBannerBinding(BannerView rootView, BannerView bannerView) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.secondBanner = bannerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemHomeBannerBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The same cast root fills both constructor arguments. A root that is not a BannerView
        // throws ClassCastException.
        return new ItemHomeBannerBinding((BannerView) rootView, (BannerView) rootView);
    }
}
