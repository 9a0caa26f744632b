/*
 * Holds a LinearLayout root and two JoseTextView footer texts supplied to the constructor. The
 * type has no bind or inflate, so callers look up and pass the views themselves, and getRoot
 * returns the stored root.
 */
package com.elneren.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.elneren.app.ui.widget.JoseTextView;

public final class ItemRechargeFooterBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final JoseTextView footerTextOne;

    public final JoseTextView footerTextTwo;

    public ItemRechargeFooterBinding(LinearLayout rootView,
                                     JoseTextView footerTextOne,
                                     JoseTextView footerTextTwo) {
        this.rootView = rootView;
        this.footerTextOne = footerTextOne;
        this.footerTextTwo = footerTextTwo;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
