/*
 * Creates the core Logger binding. get() resolves four providers (application Context,
 * LogcatLoggingLevel, a prefix tag String and an IO CoroutineContext) and passes them to
 * CoreComponent.MainModule.Companion.provideCoreLogcatLogger. The constructor and create() only
 * store the providers, so nothing is resolved until a Logger is requested. The static
 * provideCoreLogcatLogger takes the resolved values directly and shares the module call with
 * get().
 */
package com.linkedin.audiencenetwork.core.internal.bindings;

import android.content.Context;

import inject.Provider;

import com.bumptech.glide.d;
import com.linkedin.audiencenetwork.core.logging.LogcatLoggingLevel;
import com.linkedin.audiencenetwork.core.logging.Logger;

import binding.Factory;

import kotlin.coroutines.CoroutineContext;

/**
 * Factory class used to produce objects.
 */
public final class CoreComponent_MainModule_Companion_ProvideCoreLogcatLoggerFactory implements Factory<Logger> {
    private final Provider<Context> appContextProvider;

    /**
     * Resolved on each get(), so the level the new Logger receives is whatever this provider
     * yields at that moment.
     */
    private final Provider<LogcatLoggingLevel> logcatLoggingLevelProvider;

    /**
     * Several String bindings exist in this package (client id, LanSdkVersion, this tag), and the
     * type alone cannot tell them apart. The wiring must put the tag provider in this slot,
     * because a wrong String provider would still compile.
     */
    private final Provider<String> prefixTagProvider;

    private final Provider<CoroutineContext> ioCoroutineContextProvider;

    public CoreComponent_MainModule_Companion_ProvideCoreLogcatLoggerFactory(
        Provider<Context> appContextProvider,
        Provider<LogcatLoggingLevel> logcatLoggingLevelProvider,
        Provider<String> prefixTagProvider, Provider<CoroutineContext> ioCoroutineContextProvider) {
        this.appContextProvider = appContextProvider;
        this.logcatLoggingLevelProvider = logcatLoggingLevelProvider;
        this.prefixTagProvider = prefixTagProvider;
        this.ioCoroutineContextProvider = ioCoroutineContextProvider;
    }

    public static CoreComponent_MainModule_Companion_ProvideCoreLogcatLoggerFactory create(
        Provider<Context> appContextProvider,
        Provider<LogcatLoggingLevel> logcatLoggingLevelProvider,
        Provider<String> prefixTagProvider, Provider<CoroutineContext> ioCoroutineContextProvider) {
        return new CoreComponent_MainModule_Companion_ProvideCoreLogcatLoggerFactory(appContextProvider, logcatLoggingLevelProvider, prefixTagProvider, ioCoroutineContextProvider);
    }

    public static Logger provideCoreLogcatLogger(Context appContext,
        LogcatLoggingLevel logcatLoggingLevel, String prefixTag,
        CoroutineContext ioCoroutineContext) {
        Logger logger = CoreComponent.MainModule.Companion.provideCoreLogcatLogger(appContext, logcatLoggingLevel, prefixTag, ioCoroutineContext);
        d.e(logger);
        return logger;
    }

    @Override
    public Logger get() {
        // Providers are resolved left to right in the module method's parameter order: Context,
        // logging level, tag, coroutine context.
        return provideCoreLogcatLogger(appContextProvider.get(), logcatLoggingLevelProvider.get(), prefixTagProvider.get(), ioCoroutineContextProvider.get());
    }
}
