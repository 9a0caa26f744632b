/*
 * Routes a click on a recommend item to one of the fragment's handlers, passing along the item and
 * fragment captured at construction. The handler is chosen by which constructor was used, since
 * both take the same two arguments in swapped order.
 */
package com.elneren.app.ui.player.menu.recommend;

import android.view.View;

import com.elneren.app.data.ContentItem;

/** Click routing for recommend items of {@link BackRecommendFragment}. */
public final class BackRecommendItemClickListener implements View.OnClickListener {

    public final int type;
    public final ContentItem item;
    public final BackRecommendFragment fragment;

    /**
     * Item-first argument order sets type 0, which reaches onFavoriteClick.
     */
    public BackRecommendItemClickListener(ContentItem item, BackRecommendFragment fragment) {
        this.type = 0;
        this.item = item;
        this.fragment = fragment;
    }

    /**
     * Fragment-first argument order sets type 1, which reaches the default onWatchNowClick branch.
     */
    public BackRecommendItemClickListener(
            BackRecommendFragment fragment,
            ContentItem item
    ) {
        this.type = 1;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                BackRecommendFragment.onFavoriteClick(item, fragment, v);
                break;
            default:
                BackRecommendFragment.onWatchNowClick(item, fragment, v);
                break;
        }
    }
}
