/*
 * Holds a NovelBannerView as both the root and the banner, and hands the root back through getRoot
 * to meet the ViewBinding contract.
 */
package com.elneren.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.elneren.app.ui.main.novel.NovelBannerView;

public final class ItemNovelBannerBinding implements ViewBinding {
    public final NovelBannerView banner;
    public final NovelBannerView rootView;

    /**
     * The two references are stored as given, and nothing checks whether they differ.
     */
    public ItemNovelBannerBinding(NovelBannerView rootView, NovelBannerView banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
