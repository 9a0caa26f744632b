/*
 * Declares a ViewBinding with no fields, inflate method or bind factory.
 */
package com.elneren.app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActPlayerBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
