/*
 * Binds an inflated LinearLayout row to an ImageView (iv_copy) and two TextViews (tv_info,
 * tv_info_title); there is no inflate method. bind checks them in that order and throws a
 * NullPointerException naming the first missing one. infoText and infoTitleText alias tvInfo and
 * tvInfoTitle.
 */
package com.elneren.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;

public final class ItemDebugInfoBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView ivCopy;

    public final TextView tvInfo;

    public final TextView tvInfoTitle;

    public final TextView infoText;

    public final TextView infoTitleText;

    public ItemDebugInfoBinding(LinearLayout rootView, ImageView ivCopy, TextView tvInfo, TextView tvInfoTitle) {
        this.rootView = rootView;
        this.ivCopy = ivCopy;
        this.tvInfo = tvInfo;
        this.tvInfoTitle = tvInfoTitle;
        // Aliases of the two text fields, assigned from the same arguments.
        this.infoText = tvInfo;
        this.infoTitleText = tvInfoTitle;
    }

    public static ItemDebugInfoBinding bind(View rootView) {
        // Example: if iv_copy and tv_info exist but tv_info_title does not, id is left as
        // R.id.tv_info_title and the message names it.
        int id = R.id.iv_copy;
        ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
        if (ivCopy != null) {
            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo != null) {
                id = R.id.tv_info_title;
                TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvInfoTitle != null) {
                    // A non-LinearLayout root throws ClassCastException.
                    return new ItemDebugInfoBinding((LinearLayout) rootView, ivCopy, tvInfo, tvInfoTitle);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
