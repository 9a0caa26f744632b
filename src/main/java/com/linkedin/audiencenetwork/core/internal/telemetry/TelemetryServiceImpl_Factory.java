/*
 * Dependency-injection factory that builds TelemetryServiceImpl from six providers. create only
 * stores them. get resolves the logger, core service, network service, exception handler and IO
 * coroutine context on every call, so each get builds a new service. The SDK data provider is the
 * exception: it is handed to the service as the provider itself. newInstance is the direct
 * constructor path and takes that same raw provider.
 */
package com.linkedin.audiencenetwork.core.internal.telemetry;

import providers.Provider2;

import com.linkedin.audiencenetwork.core.CoreService;
import com.linkedin.audiencenetwork.core.exceptionhandler.LiUncaughtExceptionHandler;
import com.linkedin.audiencenetwork.core.logging.Logger;
import com.linkedin.audiencenetwork.core.networking.NetworkService;

import factories.Factory;

import kotlin.coroutines.CoroutineContext;

public final class TelemetryServiceImpl_Factory implements Factory<TelemetryServiceImpl> {
  private final Provider2<Logger> loggerProvider;

  private final Provider2<CoreService> coreServiceProvider;

  private final Provider2<NetworkService> networkServiceProvider;

  private final Provider2<LiUncaughtExceptionHandler> liUncaughtExceptionHandlerProvider;

  private final Provider2<CoroutineContext> ioCoroutineContextProvider;

  /**
   * Untyped, unlike the other providers, and never resolved by this factory; it is forwarded as
   * is.
   */
  private final Provider2 lanSdkDataProvider;

  public TelemetryServiceImpl_Factory(Provider2<Logger> loggerProvider,
      Provider2<CoreService> coreServiceProvider,
      Provider2<NetworkService> networkServiceProvider,
      Provider2<LiUncaughtExceptionHandler> liUncaughtExceptionHandlerProvider,
      Provider2<CoroutineContext> ioCoroutineContextProvider,
      Provider2 lanSdkDataProvider) {
    this.loggerProvider = loggerProvider;
    this.coreServiceProvider = coreServiceProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.liUncaughtExceptionHandlerProvider = liUncaughtExceptionHandlerProvider;
    this.ioCoroutineContextProvider = ioCoroutineContextProvider;
    this.lanSdkDataProvider = lanSdkDataProvider;
  }

  @Override
  public TelemetryServiceImpl get() {
    // Five providers are resolved in declaration order before construction, but lanSdkDataProvider
    // goes in unresolved, matching the Provider2 parameter of newInstance.
    return newInstance(loggerProvider.get(), coreServiceProvider.get(), networkServiceProvider.get(), liUncaughtExceptionHandlerProvider.get(), ioCoroutineContextProvider.get(), lanSdkDataProvider);
  }

  /**
   * Static entry point that wraps the providers without calling any of them; resolution waits for
   * get.
   */
  public static TelemetryServiceImpl_Factory create(Provider2<Logger> loggerProvider,
      Provider2<CoreService> coreServiceProvider,
      Provider2<NetworkService> networkServiceProvider,
      Provider2<LiUncaughtExceptionHandler> liUncaughtExceptionHandlerProvider,
      Provider2<CoroutineContext> ioCoroutineContextProvider,
      Provider2 lanSdkDataProvider) {
    return new TelemetryServiceImpl_Factory(loggerProvider, coreServiceProvider, networkServiceProvider, liUncaughtExceptionHandlerProvider, ioCoroutineContextProvider, lanSdkDataProvider);
  }

  /**
   * Takes already-resolved values for the first five dependencies but a provider for the SDK data,
   * so callers bypassing get must still supply a Provider2 there.
   */
  public static TelemetryServiceImpl newInstance(Logger logger, CoreService coreService,
      NetworkService networkService, LiUncaughtExceptionHandler liUncaughtExceptionHandler,
      CoroutineContext ioCoroutineContext, Provider2 lanSdkData) {
    return new TelemetryServiceImpl(logger, coreService, networkService, liUncaughtExceptionHandler, ioCoroutineContext, lanSdkData);
  }
}
