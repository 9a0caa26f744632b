package app.exposure;

public abstract class TrackerHolder {
    /**
     * One tracker shared by every listener, created when this class loads.
     */
    public static final ExposureTracker instance = new ExposureTracker();
}
