/*
 * Logs every window focus change and schedules an exposure check only when the window gains focus.
 */
package app.exposure;

import android.view.ViewTreeObserver;

import com.elneren.app.utils.DLog;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final ExposureTracker tracker;

    public WindowFocusListener(ExposureTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        DLog.e("StatisticalComponent",
                "onWindowFocusChanged:" + hasFocus);
        if(hasFocus) {
            tracker.scheduleExposure();
        }

    }
}
