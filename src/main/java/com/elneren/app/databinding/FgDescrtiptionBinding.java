/*
 * Binds the fg_descrtiption layout, whose root is a ScrollView holding a JoseTextView with id
 * tv_description. bind returns a binding with that text view in both tvDescription and tvDesc.
 * When the view is absent it throws a NullPointerException naming tv_description.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;
import com.elneren.app.ui.widget.JoseTextView;

public final class FgDescrtiptionBinding implements ViewBinding {
    /**
     * A ScrollView root, so bind casts to ScrollView rather than ConstraintLayout; any other root
     * type throws ClassCastException.
     */
    public final ScrollView rootView;
    public final JoseTextView tvDescription;
    public final JoseTextView tvDesc;

    public FgDescrtiptionBinding(ScrollView rootView, JoseTextView tvDescription) {
        this.rootView = rootView;
        this.tvDescription = tvDescription;
        // tvDesc aliases tvDescription; both point at the same view.
        this.tvDesc = tvDescription;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FgDescrtiptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FgDescrtiptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the ScrollView itself, which bind needs. Attaching is a
        // separate addView step.
        View root = inflater.inflate(R.layout.fg_descrtiption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FgDescrtiptionBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.tv_description;
            JoseTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            return new FgDescrtiptionBinding((ScrollView) rootView, tvDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
