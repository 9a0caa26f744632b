/*
 * Wraps one VideoBannerView as a view binding without looking up any children. bind rejects null
 * with NullPointerException and casts the view. The constructor then stores it so that rootView,
 * primaryBanner and secondaryBanner all refer to that single instance.
 */
package com.elneren.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.elneren.app.ui.main.home.adapter.videobanner.VideoBannerView;

public final class ItemHomeVideoBannerBinding implements ViewBinding {
    public final VideoBannerView rootView;

    public final VideoBannerView primaryBanner;

    public final VideoBannerView secondaryBanner;

    public ItemHomeVideoBannerBinding(VideoBannerView rootView,
                                      VideoBannerView primaryBanner) {
        this.rootView = rootView;
        this.primaryBanner = primaryBanner;
        this.secondaryBanner = primaryBanner;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * A view that is not a VideoBannerView fails the cast here with ClassCastException.
     */
    public static ItemHomeVideoBannerBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemHomeVideoBannerBinding((VideoBannerView) rootView, (VideoBannerView) rootView);
    }
}
