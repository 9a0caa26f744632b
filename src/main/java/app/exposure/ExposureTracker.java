package app.exposure;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;

import callbacks.DispatchCallback;

import com.elneren.app.utils.WeakRefHandler;
import com.elneren.app.utils.trace.utils.StatisticConfig;

import java.util.List;

public final class ExposureTracker {
    public final SparseArray exposureStartTimes = new SparseArray();
    public final SparseArray exposureCounts = new SparseArray();
    public final SparseArray pendingExposures = new SparseArray();
    public final SparseArray exposedRecords = new SparseArray();
    public ExposureListener listener;
    public View focusedView;
    public StatisticConfig config;
    public boolean scrolling;
    public final WeakRefHandler handler = new WeakRefHandler<>(
            this, new DispatchCallback(this, 19));

    public final void reset() {
        scrolling = false;
        // A null token clears every queued message and callback, both exposure (1) and scroll (2).
        handler.removeCallbacksAndMessages(null);
    }

    public final boolean isTrackableActivity(Activity activity) {
        // Only activities under this package prefix are tracked.
        if (!activity.getClass().getName().startsWith("com.elneren.app")) {
            return false;
        }
        List<String> allowedActivities = config.exposureActivities;
        // An unset or empty list means every activity passing the prefix check is tracked.
        if (allowedActivities == null || allowedActivities.isEmpty()) {
            return true;
        }
        String activityName = activity.getClass().getCanonicalName();
        // Anonymous and local classes have no canonical name, so they are never tracked.
        return activityName != null && allowedActivities.contains(activityName);
    }

    public final void scheduleExposure() {
        // Cancelling first means only the last request in a burst fires, after config.delayTime.
        reset();
        scrolling = false;
        handler.sendEmptyMessageDelayed(1, config.delayTime);
    }

    public final void scheduleScroll() {
        reset();
        scrolling = true;
        handler.sendEmptyMessageDelayed(2, config.scrollTime);
    }
}
