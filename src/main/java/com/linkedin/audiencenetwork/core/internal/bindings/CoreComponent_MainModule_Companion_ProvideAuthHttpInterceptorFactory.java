/*
 * Builds the authenticating HttpInterceptor by asking the Logger and IO CoroutineContext providers
 * for values on each get() call. It hands those values, together with the authentication service
 * provider itself, to CoreComponent.MainModule.Companion.provideAuthHttpInterceptor. The
 * constructor and create() only store the three providers, so building the factory asks no
 * dependency for a value. The static provideAuthHttpInterceptor takes values that are already
 * resolved, so get() and any direct caller go through the same module call.
 */
package com.linkedin.audiencenetwork.core.internal.bindings;

import inject.Provider;

import com.bumptech.glide.d;
import com.linkedin.audiencenetwork.core.logging.Logger;
import com.linkedin.audiencenetwork.core.networking.HttpInterceptor;

import binding.Factory;

import kotlin.coroutines.CoroutineContext;

/**
 * Factory class used to produce objects.
 */
public final class CoreComponent_MainModule_Companion_ProvideAuthHttpInterceptorFactory implements Factory<HttpInterceptor> {
    private final Provider<Logger> loggerProvider;

    /**
     * Raw Provider that get() forwards without calling get() on it, so the module method decides
     * whether and when the authentication service is obtained.
     */
    private final Provider authenticationServiceProvider;

    private final Provider<CoroutineContext> ioCoroutineContextProvider;

    public CoreComponent_MainModule_Companion_ProvideAuthHttpInterceptorFactory(
        Provider<Logger> loggerProvider,
        Provider authenticationServiceProvider,
        Provider<CoroutineContext> ioCoroutineContextProvider) {
        this.loggerProvider = loggerProvider;
        this.authenticationServiceProvider = authenticationServiceProvider;
        this.ioCoroutineContextProvider = ioCoroutineContextProvider;
    }

    public static CoreComponent_MainModule_Companion_ProvideAuthHttpInterceptorFactory create(
        Provider<Logger> loggerProvider,
        Provider authenticationServiceProvider,
        Provider<CoroutineContext> ioCoroutineContextProvider) {
        return new CoreComponent_MainModule_Companion_ProvideAuthHttpInterceptorFactory(loggerProvider, authenticationServiceProvider, ioCoroutineContextProvider);
    }

    public static HttpInterceptor provideAuthHttpInterceptor(Logger logger,
        Provider authenticationService,
        CoroutineContext ioCoroutineContext) {
        HttpInterceptor interceptor = CoreComponent.MainModule.Companion.provideAuthHttpInterceptor(logger, authenticationService, ioCoroutineContext);
        d.e(interceptor);
        return interceptor;
    }

    @Override
    public HttpInterceptor get() {
        // The three arguments follow the module method's parameter order; only the logger and
        // coroutine context are resolved here.
        return provideAuthHttpInterceptor(loggerProvider.get(), authenticationServiceProvider, ioCoroutineContextProvider.get());
    }
}
