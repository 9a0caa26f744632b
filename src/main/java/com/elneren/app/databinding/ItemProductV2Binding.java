/*
 * Inflates the item_product_v2 layout and binds its title, refresh layout and list. inflate builds
 * the view tree without attaching it to parent and casts the root to LinearLayout. It then finds
 * the required children by id, throwing with the resource name of the first absent one.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.elneren.app.R;

public final class ItemProductV2Binding implements ViewBinding {
    public final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final PageRefreshLayout refreshLayout;

    public final TextView titleText;

    public ItemProductV2Binding(LinearLayout rootView,
                                RecyclerView recyclerView,
                                PageRefreshLayout refreshLayout,
                                TextView titleText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemProductV2Binding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, parent only supplies layout parameters for the root, and the
        // caller decides when to add the returned root to a parent.
        View root = inflater.inflate(R.layout.item_product_v2, parent, false);
        // This cast comes before all lookups, so a layout whose root is not a LinearLayout fails
        // with ClassCastException before any absent child is reported.
        LinearLayout rootLayout = (LinearLayout) root;

        // Holds the last id tried; after a break it names the absent child for the message below.
        int id;

        // Every required child must be present; otherwise the missing id is reported.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            PageRefreshLayout refreshLayout = (PageRefreshLayout) ViewBindings.findChildViewById(root, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            return new ItemProductV2Binding(rootLayout, recyclerView, refreshLayout, titleText);
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
