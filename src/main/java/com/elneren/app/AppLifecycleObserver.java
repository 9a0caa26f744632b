/*
 * Relays every lifecycle state change of the observed owner to the static
 * ReelsApp.onAppLifecycleEvent, passing the owner and event unchanged.
 */
package com.elneren.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class AppLifecycleObserver implements LifecycleEventObserver {

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        ReelsApp.onAppLifecycleEvent(lifecycleOwner, event);
    }
}
