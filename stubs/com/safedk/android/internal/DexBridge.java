// Stand-in for SafeDK's DexBridge (com.safedk.android.internal), which the AppLovin build plugin
// injects and no registry serves: the app start hook does nothing.
package com.safedk.android.internal;

import android.app.Application;

public final class DexBridge {
    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Application application) {
    }
}
