/*
 * Produces the WorkManager binding from the application Context, a Logger and a
 * LogcatLoggingLevel. All three are resolved from their providers in get() and passed to
 * CoreComponent.MainModule.Companion.provideWorkManager. The constructor and create() only store
 * the providers, so nothing is resolved until a WorkManager is requested.
 */
package com.linkedin.audiencenetwork.core.internal.bindings;

import android.content.Context;

import androidx.work.WorkManager;

import inject.Provider;

import com.linkedin.audiencenetwork.core.logging.LogcatLoggingLevel;
import com.linkedin.audiencenetwork.core.logging.Logger;

import binding.Factory;

/**
 * Factory class used to produce objects.
 */
public final class CoreComponent_MainModule_Companion_ProvideWorkManagerFactory implements Factory<WorkManager> {
    private final Provider<Context> appContextProvider;

    private final Provider<Logger> loggerProvider;

    /**
     * Resolved alongside the Logger on each get(), so the module receives both the Logger and the
     * level to work with.
     */
    private final Provider<LogcatLoggingLevel> logcatLoggingLevelProvider;

    public CoreComponent_MainModule_Companion_ProvideWorkManagerFactory(
        Provider<Context> appContextProvider, Provider<Logger> loggerProvider,
        Provider<LogcatLoggingLevel> logcatLoggingLevelProvider) {
        this.appContextProvider = appContextProvider;
        this.loggerProvider = loggerProvider;
        this.logcatLoggingLevelProvider = logcatLoggingLevelProvider;
    }

    public static CoreComponent_MainModule_Companion_ProvideWorkManagerFactory create(
        Provider<Context> appContextProvider, Provider<Logger> loggerProvider,
        Provider<LogcatLoggingLevel> logcatLoggingLevelProvider) {
        return new CoreComponent_MainModule_Companion_ProvideWorkManagerFactory(appContextProvider, loggerProvider, logcatLoggingLevelProvider);
    }

    /**
     * Unlike the other factories in this package, this method returns the module's result as it
     * is, without passing it to d.e first.
     */
    public static WorkManager provideWorkManager(Context appContext, Logger logger,
        LogcatLoggingLevel logcatLoggingLevel) {
        return CoreComponent.MainModule.Companion.provideWorkManager(appContext, logger, logcatLoggingLevel);
    }

    @Override
    public WorkManager get() {
        // Providers are resolved in parameter order (Context, Logger, level), and the module runs
        // again on every call.
        return provideWorkManager(appContextProvider.get(), loggerProvider.get(), logcatLoggingLevelProvider.get());
    }
}
