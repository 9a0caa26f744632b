/*
 * Dependency-injection factory that builds LiUncaughtExceptionHandlerImpl from three providers:
 * app context, logger and the crash-handling flag. create only wraps the providers. get resolves
 * all three on every call and passes the values to newInstance, so each get builds a new handler.
 * newInstance is the direct path when the values are already at hand.
 */
package com.linkedin.audiencenetwork.core.internal.exceptionhandler;

import android.content.Context;

import providers.Provider2;

import com.linkedin.audiencenetwork.core.logging.Logger;

import factories.Factory;

public final class LiUncaughtExceptionHandlerImpl_Factory implements Factory<LiUncaughtExceptionHandlerImpl> {
  private final Provider2<Context> appContextProvider;

  private final Provider2<Logger> loggerProvider;

  private final Provider2<Boolean> handleSdkCrashesGracefullyProvider;

  public LiUncaughtExceptionHandlerImpl_Factory(Provider2<Context> appContextProvider,
      Provider2<Logger> loggerProvider, Provider2<Boolean> handleSdkCrashesGracefullyProvider) {
    this.appContextProvider = appContextProvider;
    this.loggerProvider = loggerProvider;
    this.handleSdkCrashesGracefullyProvider = handleSdkCrashesGracefullyProvider;
  }

  @Override
  public LiUncaughtExceptionHandlerImpl get() {
    // The Boolean from the provider is auto-unboxed into the primitive parameter, so a null flag
    // throws NullPointerException here.
    return newInstance(appContextProvider.get(), loggerProvider.get(), handleSdkCrashesGracefullyProvider.get());
  }

  /**
   * Providers are stored, not invoked; nothing is resolved until get is called.
   */
  public static LiUncaughtExceptionHandlerImpl_Factory create(
      Provider2<Context> appContextProvider, Provider2<Logger> loggerProvider,
      Provider2<Boolean> handleSdkCrashesGracefullyProvider) {
    return new LiUncaughtExceptionHandlerImpl_Factory(appContextProvider, loggerProvider, handleSdkCrashesGracefullyProvider);
  }

  public static LiUncaughtExceptionHandlerImpl newInstance(Context appContext, Logger logger,
      boolean handleSdkCrashesGracefully) {
    return new LiUncaughtExceptionHandlerImpl(appContext, logger, handleSdkCrashesGracefully);
  }
}
