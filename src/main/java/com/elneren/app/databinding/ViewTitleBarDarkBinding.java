/*
 * Implements ViewBinding with no views, and getRoot always returns null.
 */
package com.elneren.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewTitleBarDarkBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}
