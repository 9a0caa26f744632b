// Stand-in for SafeDK's Logger (com.safedk.android.utils), which the AppLovin build plugin injects
// and no registry serves: the app's calls to it log nothing.
package com.safedk.android.utils;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
    }
}
