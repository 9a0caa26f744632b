/*
 * Implements the ViewBinding contract with no fields, so it carries no view references.
 */
package com.elneren.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemBannerNovelBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
