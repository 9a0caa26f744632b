/*
 * Delegates long clicks to WebExploreActivity.consumeLongClick, whose result tells Android whether
 * the long click was consumed.
 */
package com.elneren.app.ui.web;

import android.view.View;

public final class WebExploreLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View v) {
        return WebExploreActivity.consumeLongClick(v);
    }
}
