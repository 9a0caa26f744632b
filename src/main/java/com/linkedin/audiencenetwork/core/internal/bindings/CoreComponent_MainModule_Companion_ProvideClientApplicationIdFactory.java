/*
 * Produces the client application id String from the application Context. On each get() call it
 * reads the Context from its provider and passes it to
 * CoreComponent.MainModule.Companion.provideClientApplicationId. The constructor and create() only
 * store the provider, so no Context is requested until an id is needed.
 */
package com.linkedin.audiencenetwork.core.internal.bindings;

import android.content.Context;

import inject.Provider;

import com.bumptech.glide.d;

import binding.Factory;

/**
 * Factory class used to produce objects.
 */
public final class CoreComponent_MainModule_Companion_ProvideClientApplicationIdFactory implements Factory<String> {
    private final Provider<Context> appContextProvider;

    public CoreComponent_MainModule_Companion_ProvideClientApplicationIdFactory(
        Provider<Context> appContextProvider) {
        this.appContextProvider = appContextProvider;
    }

    public static CoreComponent_MainModule_Companion_ProvideClientApplicationIdFactory create(
        Provider<Context> appContextProvider) {
        return new CoreComponent_MainModule_Companion_ProvideClientApplicationIdFactory(appContextProvider);
    }

    public static String provideClientApplicationId(Context appContext) {
        String clientApplicationId = CoreComponent.MainModule.Companion.provideClientApplicationId(appContext);
        d.e(clientApplicationId);
        return clientApplicationId;
    }

    @Override
    public String get() {
        // The Context is fetched anew for each call rather than kept in a field, so the provider's
        // own scoping decides whether the same Context is reused.
        return provideClientApplicationId(appContextProvider.get());
    }
}
