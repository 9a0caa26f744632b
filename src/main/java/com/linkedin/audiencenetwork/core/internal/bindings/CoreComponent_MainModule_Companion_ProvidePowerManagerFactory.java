/*
 * Produces an Android PowerManager from the application Context. get() resolves the Context
 * provider and forwards the value to CoreComponent.MainModule.Companion.providePowerManager, whose
 * result goes through d.e before it is returned.
 */
package com.linkedin.audiencenetwork.core.internal.bindings;

import android.content.Context;
import android.os.PowerManager;

import inject.Provider;

import com.bumptech.glide.d;

import binding.Factory;

/**
 * Factory class used to produce objects.
 */
public final class CoreComponent_MainModule_Companion_ProvidePowerManagerFactory implements Factory<PowerManager> {
    /**
     * Held as a provider so the Context is requested only when get() runs, not when the factory is
     * built.
     */
    private final Provider<Context> appContextProvider;

    public CoreComponent_MainModule_Companion_ProvidePowerManagerFactory(
        Provider<Context> appContextProvider) {
        this.appContextProvider = appContextProvider;
    }

    public static CoreComponent_MainModule_Companion_ProvidePowerManagerFactory create(
        Provider<Context> appContextProvider) {
        return new CoreComponent_MainModule_Companion_ProvidePowerManagerFactory(appContextProvider);
    }

    public static PowerManager providePowerManager(Context appContext) {
        PowerManager manager = CoreComponent.MainModule.Companion.providePowerManager(appContext);
        d.e(manager);
        return manager;
    }

    @Override
    public PowerManager get() {
        // The Context is resolved afresh and the module is called again on every get().
        return providePowerManager(appContextProvider.get());
    }
}
