/*
 * Turns global layout passes into exposure checks and skips passes that come too close together.
 */
package app.exposure;

import android.view.ViewTreeObserver;

public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ExposureTracker tracker;
    public long lastLayoutTime = 0L;

    public LayoutChangeListener(ExposureTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onGlobalLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        // The gap is measured from the previous pass, whether or not that pass scheduled a check.
        // Passes at 1000, 1050 and 1300 ms skip 1050 and schedule at 1300.
        long mTimeSpace = currentTimeMillis - lastLayoutTime;
        lastLayoutTime = currentTimeMillis;
        // Ignore layout passes that follow each other within 100 ms
        if (mTimeSpace > 100L && currentTimeMillis != 0) {
            tracker.scheduleExposure();
        }
    }
}
