/*
 * Builds CapabilitiesHelperImpl objects from an application Context and an uncaught-exception
 * handler, each supplied by a provider. get resolves both providers and hands the values to the
 * static newInstance, which callers can also use directly when they already have the values.
 * create is the static entry point for wiring up the factory.
 */
package com.linkedin.audiencenetwork.core.internal;

import android.content.Context;

import providers.Provider2;

import com.linkedin.audiencenetwork.core.exceptionhandler.LiUncaughtExceptionHandler;

import factories.Factory;

public final class CapabilitiesHelperImpl_Factory implements Factory<CapabilitiesHelperImpl> {
  private final Provider2<Context> appContextProvider;

  private final Provider2<LiUncaughtExceptionHandler> exceptionHandlerProvider;

  public CapabilitiesHelperImpl_Factory(Provider2<Context> appContextProvider,
      Provider2<LiUncaughtExceptionHandler> exceptionHandlerProvider) {
    this.appContextProvider = appContextProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
  }

  @Override
  public CapabilitiesHelperImpl get() {
    // Both providers are queried on every call, so each call builds a new helper.
    return newInstance(appContextProvider.get(), exceptionHandlerProvider.get());
  }

  public static CapabilitiesHelperImpl_Factory create(Provider2<Context> appContextProvider,
      Provider2<LiUncaughtExceptionHandler> exceptionHandlerProvider) {
    return new CapabilitiesHelperImpl_Factory(appContextProvider, exceptionHandlerProvider);
  }

  public static CapabilitiesHelperImpl newInstance(Context appContext,
      LiUncaughtExceptionHandler exceptionHandler) {
    return new CapabilitiesHelperImpl(appContext, exceptionHandler);
  }
}
