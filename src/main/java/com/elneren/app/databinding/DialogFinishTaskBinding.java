package com.elneren.app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elneren.app.ui.widget.JoseTextView;

/**
 * The three text fields share one type, so swapped constructor arguments go unnoticed and silently
 * swap which text lands where.
 */
public final class DialogFinishTaskBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final JoseTextView firstText;
    public final JoseTextView secondText;
    public final JoseTextView thirdText;

    public DialogFinishTaskBinding(ConstraintLayout rootView, JoseTextView firstText, JoseTextView secondText,
            JoseTextView thirdText) {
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
