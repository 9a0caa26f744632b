/*
 * Logs every global focus change, with the old and new focused views, under the
 * StatisticalComponent tag; it schedules no exposure check on tracker.
 */
package app.exposure;

import android.view.View;
import android.view.ViewTreeObserver;

import com.elneren.app.utils.DLog;

public final class GlobalFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final ExposureTracker tracker;

    public GlobalFocusListener(ExposureTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        DLog.e("StatisticalComponent",
                "oldFocus:" + oldFocus + "   ,newFocus:" + newFocus);
        if(oldFocus != null && newFocus != null) {
            tracker.getClass();
        }
    }
}
