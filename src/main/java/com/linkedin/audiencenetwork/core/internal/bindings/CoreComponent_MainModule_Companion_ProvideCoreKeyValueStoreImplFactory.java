/*
 * Assembles the core KeyValueStore from six dependencies: the application Context, a Logger, an IO
 * CoroutineContext, the LiUncaughtExceptionHandler, a coroutine Mutex and a Gson instance. Each is
 * held as a provider and resolved only inside get(), in the order the constructor lists them. The
 * resolved values go to CoreComponent.MainModule.Companion.provideCoreKeyValueStoreImpl. The
 * static provideCoreKeyValueStoreImpl accepts already-resolved values, so get() and any caller
 * that holds the values reach the store through one module call.
 */
package com.linkedin.audiencenetwork.core.internal.bindings;

import android.content.Context;

import inject.Provider;

import com.bumptech.glide.d;
import com.google.gson.Gson;
import com.linkedin.audiencenetwork.core.exceptionhandler.LiUncaughtExceptionHandler;
import com.linkedin.audiencenetwork.core.logging.Logger;
import com.linkedin.audiencenetwork.core.persistence.KeyValueStore;

import binding.Factory;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.sync.Mutex;

/**
 * Factory class used to produce objects.
 */
public final class CoreComponent_MainModule_Companion_ProvideCoreKeyValueStoreImplFactory implements Factory<KeyValueStore> {
    private final Provider<Context> appContextProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<CoroutineContext> ioCoroutineContextProvider;

    private final Provider<LiUncaughtExceptionHandler> liUncaughtExceptionHandlerProvider;

    /**
     * Supplies the Mutex passed to the store; get() asks this provider again on every call, so
     * whether stores share one Mutex depends on how the provider is scoped.
     */
    private final Provider<Mutex> mutexProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * The providers arrive in the same order as the module method's parameters. Each has a
     * distinct type argument, so a swapped pair would not compile.
     */
    public CoreComponent_MainModule_Companion_ProvideCoreKeyValueStoreImplFactory(
        Provider<Context> appContextProvider, Provider<Logger> loggerProvider,
        Provider<CoroutineContext> ioCoroutineContextProvider,
        Provider<LiUncaughtExceptionHandler> liUncaughtExceptionHandlerProvider,
        Provider<Mutex> mutexProvider, Provider<Gson> gsonProvider) {
        this.appContextProvider = appContextProvider;
        this.loggerProvider = loggerProvider;
        this.ioCoroutineContextProvider = ioCoroutineContextProvider;
        this.liUncaughtExceptionHandlerProvider = liUncaughtExceptionHandlerProvider;
        this.mutexProvider = mutexProvider;
        this.gsonProvider = gsonProvider;
    }

    public static CoreComponent_MainModule_Companion_ProvideCoreKeyValueStoreImplFactory create(
        Provider<Context> appContextProvider, Provider<Logger> loggerProvider,
        Provider<CoroutineContext> ioCoroutineContextProvider,
        Provider<LiUncaughtExceptionHandler> liUncaughtExceptionHandlerProvider,
        Provider<Mutex> mutexProvider, Provider<Gson> gsonProvider) {
        return new CoreComponent_MainModule_Companion_ProvideCoreKeyValueStoreImplFactory(appContextProvider, loggerProvider, ioCoroutineContextProvider, liUncaughtExceptionHandlerProvider, mutexProvider, gsonProvider);
    }

    public static KeyValueStore provideCoreKeyValueStoreImpl(Context appContext, Logger logger,
        CoroutineContext ioCoroutineContext,
        LiUncaughtExceptionHandler liUncaughtExceptionHandler, Mutex mutex, Gson gson) {
        KeyValueStore store = CoreComponent.MainModule.Companion.provideCoreKeyValueStoreImpl(appContext, logger, ioCoroutineContext, liUncaughtExceptionHandler, mutex, gson);
        d.e(store);
        return store;
    }

    @Override
    public KeyValueStore get() {
        // Every provider is asked for a value on each call, and the module method runs again each
        // time; the factory itself keeps no store between calls.
        return provideCoreKeyValueStoreImpl(appContextProvider.get(), loggerProvider.get(), ioCoroutineContextProvider.get(), liUncaughtExceptionHandlerProvider.get(), mutexProvider.get(), gsonProvider.get());
    }
}
