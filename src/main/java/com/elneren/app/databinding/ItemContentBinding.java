/*
 * Binds the item_content layout, gathering a cover image, a tag container and four text views into
 * final fields. inflate builds the view tree and hands the root to bind. bind looks up six
 * children by id in a fixed order and constructs the binding only if all of them are found.
 * flContainer receives the root view itself rather than a looked-up child, so those two fields
 * name one object.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.elneren.app.R;
import com.elneren.app.ui.widget.RoundImageView;

/**
 * Binding for R.layout.item_content.
 */
public final class ItemContentBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * The same LinearLayout as rootView, because bind passes the root for both; changes made
     * through either field affect that one view.
     */
    public final LinearLayout flContainer;

    public final RoundImageView ivCover;

    public final ShadowLayout slTag;

    public final TextView tvContentName;

    public final TextView tvHeatValue;

    public final TextView tvTag;

    public final TextView tvTags;

    /**
     * Stores references without null checks; bind is the path that ensures each is present.
     */
    public ItemContentBinding(LinearLayout rootView, LinearLayout flContainer, RoundImageView ivCover, ShadowLayout slTag, TextView tvContentName, TextView tvHeatValue, TextView tvTag, TextView tvTags) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.ivCover = ivCover;
        this.slTag = slTag;
        this.tvContentName = tvContentName;
        this.tvHeatValue = tvHeatValue;
        this.tvTag = tvTag;
        this.tvTags = tvTags;
    }

    /**
     * Returns the root, the view to add to a container or hand to a RecyclerView holder.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with parent only for layout params and is never attached by the
     * inflater. When attachToParent is true, parent must be non-null for the addView call.
     */
    public static ItemContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required child that is missing.
     */
    public static ItemContentBinding bind(View rootView) {
        int id;
        missingId: {
            // Checked first, so a layout lacking both ivCover and any later child reports ivCover.
            id = R.id.ivCover;
            RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.sl_tag;
            ShadowLayout slTag = ViewBindings.findChildViewById(rootView, id);
            if (slTag == null) {
                break missingId;
            }

            id = R.id.tv_content_name;
            TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
            if (tvContentName == null) {
                break missingId;
            }

            id = R.id.tv_heat_value;
            TextView tvHeatValue = ViewBindings.findChildViewById(rootView, id);
            if (tvHeatValue == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_tags;
            TextView tvTags = ViewBindings.findChildViewById(rootView, id);
            if (tvTags == null) {
                break missingId;
            }
            // The root is cast twice to LinearLayout, once for rootView and once for flContainer;
            // a root of another type throws ClassCastException before any binding exists.
            return new ItemContentBinding((LinearLayout) rootView, (LinearLayout) rootView, ivCover, slTag, tvContentName, tvHeatValue, tvTag, tvTags);
        }
        // id holds the last id tried, the one whose lookup returned null. If tv_tag is absent, the
        // message carries R.id.tv_tag's full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
