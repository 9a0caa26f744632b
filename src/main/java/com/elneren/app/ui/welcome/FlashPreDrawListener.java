/*
 * Pre-draw hook that returns FlashActivity.alwaysTrue(); a true result lets Android go on drawing
 * the pending frame.
 */
package com.elneren.app.ui.welcome;

import android.view.ViewTreeObserver;

/** Pre-draw listener for {@link FlashActivity}. */
public final class FlashPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    @Override
    public final boolean onPreDraw() {
        return FlashActivity.alwaysTrue();
    }
}
