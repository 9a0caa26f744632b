/*
 * Binds the home_float_window_view layout: a ConstraintLayout root with an AppCompatImageView at
 * id close and a LottieAnimationView at id lottie_view. bind finds them in that order and throws a
 * NullPointerException naming the first one missing. Each child is kept under two fields, so
 * imageView/close and animationView/lottieView are the same objects.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elneren.app.R;

public final class HomeFloatWindowViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView imageView;
    public final LottieAnimationView animationView;
    public final AppCompatImageView close;
    public final LottieAnimationView lottieView;

    /**
     * Argument order is image, then animation. The constructor copies them into both field pairs
     * without checks.
     */
    public HomeFloatWindowViewBinding(ConstraintLayout rootView, AppCompatImageView imageView,
            LottieAnimationView animationView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.animationView = animationView;
        this.close = imageView;
        this.lottieView = animationView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static HomeFloatWindowViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeFloatWindowViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the returned view the layout root for bind.
        View root = inflater.inflate(R.layout.home_float_window_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeFloatWindowViewBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            // close is checked first, so if both are missing the message names close. If only
            // lottie_view is missing, id has moved on to it.
            id = R.id.close;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.lottie_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            // Other root types fail the cast with ClassCastException.
            return new HomeFloatWindowViewBinding((ConstraintLayout) rootView, imageView, animationView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
