/*
 * Wraps the act_pay_no_ui layout, whose root is a LinearLayout, in a binding. Both inflate
 * overloads end in bind, which only null-checks and casts the root, because no children are bound.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.elneren.app.R;

public final class ActPayNoUiBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ActPayNoUiBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActPayNoUiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActPayNoUiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added afterwards, so parent only supplies layout
        // params. Passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.act_pay_no_ui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActPayNoUiBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActPayNoUiBinding((LinearLayout) rootView);
    }
}
