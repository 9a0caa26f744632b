package app.exposure;

import android.app.Activity;

public abstract class TrackerHolder {
    /**
     * One tracker shared by every listener, created when this class loads.
     */
    public static final ExposureTracker instance = new ExposureTracker();

    /** A page whose exposures are checked, so it gets the StatisticLayout overlay. */
    public static boolean hasStatisticElementPage(Activity activity) {
        return instance.isTrackableActivity(activity);
    }
}
