/*
 * Routes a button click on the back-recommend dialog to one of three static handlers on
 * BackRecommendDialog, passing along the dialog captured at construction.
 */
package com.elneren.app.ui.player.dialog;

import android.view.View;

/** Click routing for {@link BackRecommendDialog}'s buttons. */
public final class BackRecommendDialogClickListener implements View.OnClickListener {

    public final int type;
    public final BackRecommendDialog dialog;

    public BackRecommendDialogClickListener(BackRecommendDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Type 0 goes to onCloseClick and 1 to onFavoriteClick; any other value, including
        // negatives, goes to onWatchNowClick.
        switch (type) {
            case 0:
                BackRecommendDialog.onCloseClick(dialog, v);
                break;
            case 1:
                BackRecommendDialog.onFavoriteClick(dialog, v);
                break;
            default:
                BackRecommendDialog.onWatchNowClick(dialog, v);
                break;
        }
    }
}
