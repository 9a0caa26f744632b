/*
 * Binds an inflated network-error layout rooted at a ConstraintLayout, exposing its intro, title
 * and retry texts. bind requires each listed child id in turn and throws NullPointerException
 * naming the first one absent. The root is cast only after all of them are found, and retryText
 * and tvRetry hold the same view.
 */
package com.elneren.app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elneren.app.R;
import com.elneren.app.ui.widget.JoseTextView;

public final class ViewNetErrorBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final JoseTextView netErrorIntroText;

    public final JoseTextView netErrorTitleText;

    public final JoseTextView retryText;

    /**
     * Alias of retryText set in the constructor, so both names reach one view.
     */
    public final JoseTextView tvRetry;

    public ViewNetErrorBinding(ConstraintLayout rootView,
                               JoseTextView netErrorIntroText,
                               JoseTextView netErrorTitleText,
                               JoseTextView retryText) {
        this.rootView = rootView;
        this.netErrorIntroText = netErrorIntroText;
        this.netErrorTitleText = netErrorTitleText;
        this.retryText = retryText;
        this.tvRetry = retryText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ViewNetErrorBinding bind(View view) {
        // Holds the id being checked so the message after the block names the child that was not
        // found.
        int id;

        // Every required child must be present; otherwise the missing id is reported.
        missingId: {
            id = R.id.iv_empty;
            ImageView ivEmpty = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.tv_description;
            JoseTextView tvDescription = (JoseTextView) ViewBindings.findChildViewById(view, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_net_error_intro;
            JoseTextView netErrorIntroText = (JoseTextView) ViewBindings.findChildViewById(view, id);
            if (netErrorIntroText == null) {
                break missingId;
            }

            id = R.id.tv_net_error_title;
            JoseTextView netErrorTitleText = (JoseTextView) ViewBindings.findChildViewById(view, id);
            if (netErrorTitleText == null) {
                break missingId;
            }

            id = R.id.tv_retry;
            JoseTextView retryText = (JoseTextView) ViewBindings.findChildViewById(view, id);
            if (retryText == null) {
                break missingId;
            }

            // The cast happens last, so a root that is not a ConstraintLayout throws
            // ClassCastException only after every child lookup succeeded.
            return new ViewNetErrorBinding((ConstraintLayout) view,
                    netErrorIntroText, netErrorTitleText, retryText);
        }
        // Example: with tv_net_error_title absent, id equals R.id.tv_net_error_title and the
        // message ends with a name of the form package:id/tv_net_error_title.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
