package com.elneren.app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.elneren.app.ui.widget.JoseTextView;

/**
 * The root is a ScrollView that holds tvDescription. getRoot returns the ScrollView, not the text
 * view.
 */
public final class FgDescrtiptionBinding implements ViewBinding {
    public final ScrollView rootView;
    public final JoseTextView tvDescription;

    public FgDescrtiptionBinding(ScrollView rootView, JoseTextView tvDescription) {
        this.rootView = rootView;
        this.tvDescription = tvDescription;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
