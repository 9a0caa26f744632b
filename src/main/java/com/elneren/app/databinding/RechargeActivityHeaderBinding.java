/*
 * Holds a ShadowLayout root with an icon image and a header text, all supplied to the constructor.
 * There is no bind or inflate, so the caller finds the views, and getRoot returns the stored root.
 */
package com.elneren.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.lihang.ShadowLayout;
import com.elneren.app.ui.widget.JoseTextView;

public final class RechargeActivityHeaderBinding implements ViewBinding {
    public final ShadowLayout rootView;

    public final ImageView iconImage;

    public final JoseTextView headerText;

    public RechargeActivityHeaderBinding(ShadowLayout rootView,
                                         ImageView iconImage,
                                         JoseTextView headerText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.headerText = headerText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
