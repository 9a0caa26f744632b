package com.elneren.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds an image and a Lottie view over one root. The fields match DialogFirstPromptBinding, but
 * the two types are unrelated.
 */
public final class HomeFloatWindowViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView imageView;
    public final LottieAnimationView animationView;

    public HomeFloatWindowViewBinding(ConstraintLayout rootView, AppCompatImageView imageView,
            LottieAnimationView animationView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.animationView = animationView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
