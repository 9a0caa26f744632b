/*
 * Finds the tagged views under focusedView that show enough of themselves and reports them to
 * listener once a delay has let a burst of events settle. Both schedule methods call reset first,
 * so each new layout, focus or scroll event replaces the pending message rather than adding
 * another. Exposure waits config.delayTime and scroll waits config.scrollTime. When the message
 * fires, checkExposure walks the subtree depth-first and hands over matches in pre-order. config
 * must be set before scheduling or checking, because those read it with no null check.
 */
package app.exposure;

import android.app.Activity;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.elneren.app.utils.WeakRefHandler;
import com.elneren.app.utils.trace.utils.StatisticConfig;

import java.util.ArrayList;
import java.util.List;

public final class ExposureTracker {
    public final SparseArray windowFocusListeners = new SparseArray();
    public final SparseArray scrollListeners = new SparseArray();
    public final SparseArray globalFocusListeners = new SparseArray();
    public final SparseArray layoutListeners = new SparseArray();
    public ExposureListener listener;
    public View focusedView;
    public StatisticConfig config;
    public boolean scrolling;
    // Message 1 (after a layout or focus change) and 2 (after a scroll) both run the check.
    public final WeakRefHandler<ExposureTracker> handler = new WeakRefHandler<>(
            this, (tracker, msg) -> tracker.checkExposure());

    public final void reset() {
        scrolling = false;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Only activities under the package prefix qualify. A null or empty exposureActivities list
     * then admits all of them; otherwise the canonical name must be listed, so anonymous or local
     * activity classes, whose canonical name is null, are refused.
     */
    public final boolean isTrackableActivity(Activity activity) {
        if (!activity.getClass().getName().startsWith("com.elneren.app")) {
            return false;
        }
        List<String> allowedActivities = config.exposureActivities;
        if (allowedActivities == null || allowedActivities.isEmpty()) {
            return true;
        }
        String activityName = activity.getClass().getCanonicalName();
        return activityName != null && allowedActivities.contains(activityName);
    }

    public final void scheduleExposure() {
        reset();
        scrolling = false;
        handler.sendEmptyMessageDelayed(1, config.delayTime);
    }

    public final void scheduleScroll() {
        reset();
        // The flag stays true until the check runs or reset is called.
        scrolling = true;
        handler.sendEmptyMessageDelayed(2, config.scrollTime);
    }

    /** Checks again after a page's content changed, e.g. a banner turned. */
    public final void refresh() {
        scheduleExposure();
    }

    /** The page scrolled: checks once the scrolling has settled. */
    public final void markExposed() {
        scheduleScroll();
    }

    /**
     * Hands the listener every view under focusedView that carries the config's tag and shows at
     * least validRange percent of itself.
     */
    public final void checkExposure() {
        scrolling = false;
        if (focusedView == null || listener == null) {
            return;
        }
        List<View> views = new ArrayList<>();
        collectExposed(focusedView, views);
        if (!views.isEmpty()) {
            listener.onExposed(views);
        }
    }

    private void collectExposed(View view, List<View> views) {
        // A hidden view ends the walk for its whole subtree.
        if (!view.isShown()) {
            return;
        }
        Rect rect = new Rect();
        // Sizes are multiplied as long to avoid int overflow. With validRange 50, a 200x100 view
        // (area 20000) that shows 200x60 passes, since 12000*100 = 1200000 >= 20000*50 = 1000000.
        // Zero-sized views never match.
        long area = (long) view.getWidth() * view.getHeight();
        if (view.getTag(config.tagId) != null && area > 0 && view.getGlobalVisibleRect(rect)
                && (long) rect.width() * rect.height() * 100 >= area * config.validRange) {
            views.add(view);
        }
        // Children are visited even when the parent was added, so nested tagged views are each
        // reported.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectExposed(group.getChildAt(i), views);
            }
        }
    }
}
