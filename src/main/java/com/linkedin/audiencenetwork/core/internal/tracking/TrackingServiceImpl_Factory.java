/*
 * Dependency-injection factory that builds TrackingServiceImpl from a network service, an IO
 * coroutine context and an uncaught-exception handler. create only stores the three providers. get
 * resolves them on every call and passes the values to newInstance, so each get builds a new
 * service. newInstance lets callers that already hold the values construct the service directly.
 */
package com.linkedin.audiencenetwork.core.internal.tracking;

import providers.Provider2;

import com.linkedin.audiencenetwork.core.exceptionhandler.LiUncaughtExceptionHandler;
import com.linkedin.audiencenetwork.core.networking.NetworkService;

import factories.Factory;

import kotlin.coroutines.CoroutineContext;

public final class TrackingServiceImpl_Factory implements Factory<TrackingServiceImpl> {
  private final Provider2<NetworkService> networkServiceProvider;

  private final Provider2<CoroutineContext> ioCoroutineContextProvider;

  private final Provider2<LiUncaughtExceptionHandler> liUncaughtExceptionHandlerProvider;

  public TrackingServiceImpl_Factory(Provider2<NetworkService> networkServiceProvider,
      Provider2<CoroutineContext> ioCoroutineContextProvider,
      Provider2<LiUncaughtExceptionHandler> liUncaughtExceptionHandlerProvider) {
    this.networkServiceProvider = networkServiceProvider;
    this.ioCoroutineContextProvider = ioCoroutineContextProvider;
    this.liUncaughtExceptionHandlerProvider = liUncaughtExceptionHandlerProvider;
  }

  @Override
  public TrackingServiceImpl get() {
    // Each call pulls fresh values from all three providers, in the order the constructor expects
    // them.
    return newInstance(networkServiceProvider.get(), ioCoroutineContextProvider.get(), liUncaughtExceptionHandlerProvider.get());
  }

  /**
   * Static entry point that wraps the providers without invoking them; nothing is resolved until
   * get.
   */
  public static TrackingServiceImpl_Factory create(Provider2<NetworkService> networkServiceProvider,
      Provider2<CoroutineContext> ioCoroutineContextProvider,
      Provider2<LiUncaughtExceptionHandler> liUncaughtExceptionHandlerProvider) {
    return new TrackingServiceImpl_Factory(networkServiceProvider, ioCoroutineContextProvider, liUncaughtExceptionHandlerProvider);
  }

  /**
   * Plain pass-through to the constructor with the same argument order, used by get and by callers
   * holding resolved values.
   */
  public static TrackingServiceImpl newInstance(NetworkService networkService,
      CoroutineContext ioCoroutineContext,
      LiUncaughtExceptionHandler liUncaughtExceptionHandler) {
    return new TrackingServiceImpl(networkService, ioCoroutineContext, liUncaughtExceptionHandler);
  }
}
