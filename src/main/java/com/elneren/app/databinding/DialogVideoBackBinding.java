/*
 * Wraps the inflated dialog_video_back layout, exposing its LinearLayout root and eleven children
 * as final fields: two LinearLayouts, three ImageViews and six TextViews. Callers get a binding
 * through either inflate overload or through bind on an existing tree. All three routes end in
 * bind's ordered lookup, which returns a fully populated binding or throws.
 */
package com.elneren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;

/**
 * Binding for layout dialog_video_back.
 */
public final class DialogVideoBackBinding implements ViewBinding {
    /**
     * This is the same object getRoot hands back. The cast in bind means dialog_video_back must
     * have a LinearLayout at its top.
     */
    public final LinearLayout rootView;
    public final LinearLayout collection;
    public final TextView collectionButton;
    public final ImageView collectionIcon;
    public final ImageView ivDialogClose;
    public final TextView play;
    public final TextView videoBackContent;
    public final ImageView videoBackImg;
    public final LinearLayout videoBackTag;
    /**
     * Each of the three numbered tag views has its own ID and is required by bind. Removing any
     * one from the layout makes bind throw rather than leaving the field null.
     */
    public final TextView videoBackTag1;
    public final TextView videoBackTag2;
    public final TextView videoBackTag3;

    /**
     * No null checks: unlike bind, this constructor stores whatever is passed.
     */
    public DialogVideoBackBinding(LinearLayout rootView, LinearLayout collection, TextView collectionButton,
            ImageView collectionIcon, ImageView ivDialogClose, TextView play, TextView videoBackContent,
            ImageView videoBackImg, LinearLayout videoBackTag, TextView videoBackTag1, TextView videoBackTag2,
            TextView videoBackTag3) {
        this.rootView = rootView;
        this.collection = collection;
        this.collectionButton = collectionButton;
        this.collectionIcon = collectionIcon;
        this.ivDialogClose = ivDialogClose;
        this.play = play;
        this.videoBackContent = videoBackContent;
        this.videoBackImg = videoBackImg;
        this.videoBackTag = videoBackTag;
        this.videoBackTag1 = videoBackTag1;
        this.videoBackTag2 = videoBackTag2;
        this.videoBackTag3 = videoBackTag3;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DialogVideoBackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogVideoBackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent shapes the root's layout params only. The explicit addView below is the sole
        // place the root gets attached.
        View root = inflater.inflate(R.layout.dialog_video_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogVideoBackBinding bind(View rootView) {
        // The first missing child stops the lookups; id then names it in the exception.
        int id;
        missingId: {
            // Lookups go in field order. If collection_icon and video_back_tag_2 are both missing,
            // the break happens at collection_icon, and that is what the message names.
            id = R.id.collection;
            LinearLayout collection = ViewBindings.findChildViewById(rootView, id);
            if (collection == null) {
                break missingId;
            }
            id = R.id.collection_button;
            TextView collectionButton = ViewBindings.findChildViewById(rootView, id);
            if (collectionButton == null) {
                break missingId;
            }
            id = R.id.collection_icon;
            ImageView collectionIcon = ViewBindings.findChildViewById(rootView, id);
            if (collectionIcon == null) {
                break missingId;
            }
            id = R.id.iv_dialog_close;
            ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogClose == null) {
                break missingId;
            }
            id = R.id.play;
            TextView play = ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }
            id = R.id.video_back_content;
            TextView videoBackContent = ViewBindings.findChildViewById(rootView, id);
            if (videoBackContent == null) {
                break missingId;
            }
            // Typed ImageView. If the view under video_back_img is of another class, assigning the
            // generic result throws ClassCastException, not the missing-view exception.
            id = R.id.video_back_img;
            ImageView videoBackImg = ViewBindings.findChildViewById(rootView, id);
            if (videoBackImg == null) {
                break missingId;
            }
            id = R.id.video_back_tag;
            LinearLayout videoBackTag = ViewBindings.findChildViewById(rootView, id);
            if (videoBackTag == null) {
                break missingId;
            }
            id = R.id.video_back_tag_1;
            TextView videoBackTag1 = ViewBindings.findChildViewById(rootView, id);
            if (videoBackTag1 == null) {
                break missingId;
            }
            id = R.id.video_back_tag_2;
            TextView videoBackTag2 = ViewBindings.findChildViewById(rootView, id);
            if (videoBackTag2 == null) {
                break missingId;
            }
            id = R.id.video_back_tag_3;
            TextView videoBackTag3 = ViewBindings.findChildViewById(rootView, id);
            if (videoBackTag3 == null) {
                break missingId;
            }
            // Only reached with all eleven children found; the remaining failure point is the
            // LinearLayout cast of rootView.
            return new DialogVideoBackBinding((LinearLayout) rootView, collection, collectionButton,
                    collectionIcon, ivDialogClose, play, videoBackContent, videoBackImg, videoBackTag,
                    videoBackTag1, videoBackTag2, videoBackTag3);
        }
        // id holds the last constant tried, which is the missing one. Its resource name, for
        // example one ending in id/video_back_tag_3, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
