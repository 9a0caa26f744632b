package com.elneren.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * All three fields are plain TextViews. Argument order alone decides which view becomes first,
 * second and third.
 */
public final class DialogOpenPushBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public DialogOpenPushBinding(ConstraintLayout rootView, TextView firstText, TextView secondText,
            TextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
