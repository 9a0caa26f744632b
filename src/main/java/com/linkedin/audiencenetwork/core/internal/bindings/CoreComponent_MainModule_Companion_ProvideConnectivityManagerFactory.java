/*
 * Produces an Android ConnectivityManager from the application Context. get() resolves the Context
 * provider and forwards the value to
 * CoreComponent.MainModule.Companion.provideConnectivityManager, whose result goes through d.e
 * before it is returned.
 */
package com.linkedin.audiencenetwork.core.internal.bindings;

import android.content.Context;
import android.net.ConnectivityManager;

import inject.Provider;

import com.bumptech.glide.d;

import binding.Factory;

/**
 * Factory class used to produce objects.
 */
public final class CoreComponent_MainModule_Companion_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
    /**
     * Stored unresolved; calling get() on it in the constructor would require the Context to exist
     * when the factory is built rather than when a manager is requested.
     */
    private final Provider<Context> appContextProvider;

    public CoreComponent_MainModule_Companion_ProvideConnectivityManagerFactory(
        Provider<Context> appContextProvider) {
        this.appContextProvider = appContextProvider;
    }

    public static CoreComponent_MainModule_Companion_ProvideConnectivityManagerFactory create(
        Provider<Context> appContextProvider) {
        return new CoreComponent_MainModule_Companion_ProvideConnectivityManagerFactory(appContextProvider);
    }

    public static ConnectivityManager provideConnectivityManager(Context appContext) {
        ConnectivityManager manager = CoreComponent.MainModule.Companion.provideConnectivityManager(appContext);
        d.e(manager);
        return manager;
    }

    @Override
    public ConnectivityManager get() {
        // Each call resolves the Context again and repeats the module call.
        return provideConnectivityManager(appContextProvider.get());
    }
}
