package com.miui.referrer.api;

/**
 * Stand-in for the listener of Xiaomi's GetApps install-referrer library (not served). The AppsFlyer
 * SDK implements it; it looks the library's client up by name first, and without the client it
 * skips the GetApps referrer, as on a device without that store.
 */
public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
