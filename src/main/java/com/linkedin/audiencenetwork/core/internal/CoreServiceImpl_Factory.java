/*
 * Assembles CoreServiceImpl from eight providers: the application Context, a logger, three
 * coroutine contexts, a mutex, a ConnectivityManager and a capabilities helper. The constructor
 * and create only store the providers, and nothing is resolved until get. get pulls one value from
 * each provider and passes them to newInstance in a fixed order. Callers that already hold the
 * values can call newInstance directly and skip the providers.
 */
package com.linkedin.audiencenetwork.core.internal;

import android.content.Context;
import android.net.ConnectivityManager;

import providers.Provider2;

import com.linkedin.audiencenetwork.core.CapabilitiesHelper;
import com.linkedin.audiencenetwork.core.logging.Logger;

import factories.Factory;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.sync.Mutex;

public final class CoreServiceImpl_Factory implements Factory<CoreServiceImpl> {
  private final Provider2<Context> appContextProvider;

  private final Provider2<Logger> loggerProvider;

  /**
   * The default, IO and main coroutine contexts share one type, so only their position in the
   * parameter lists tells them apart; swapping two of them still compiles.
   */
  private final Provider2<CoroutineContext> defaultCoroutineContextProvider;

  private final Provider2<CoroutineContext> ioCoroutineContextProvider;

  private final Provider2<CoroutineContext> mainCoroutineContextProvider;

  private final Provider2<Mutex> mutexProvider;

  private final Provider2<ConnectivityManager> connectivityManagerProvider;

  private final Provider2<CapabilitiesHelper> capabilitiesHelperProvider;

  public CoreServiceImpl_Factory(Provider2<Context> appContextProvider,
      Provider2<Logger> loggerProvider,
      Provider2<CoroutineContext> defaultCoroutineContextProvider,
      Provider2<CoroutineContext> ioCoroutineContextProvider,
      Provider2<CoroutineContext> mainCoroutineContextProvider, Provider2<Mutex> mutexProvider,
      Provider2<ConnectivityManager> connectivityManagerProvider,
      Provider2<CapabilitiesHelper> capabilitiesHelperProvider) {
    this.appContextProvider = appContextProvider;
    this.loggerProvider = loggerProvider;
    this.defaultCoroutineContextProvider = defaultCoroutineContextProvider;
    this.ioCoroutineContextProvider = ioCoroutineContextProvider;
    this.mainCoroutineContextProvider = mainCoroutineContextProvider;
    this.mutexProvider = mutexProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.capabilitiesHelperProvider = capabilitiesHelperProvider;
  }

  @Override
  public CoreServiceImpl get() {
    // Each provider is asked for its value on every call, in the same order as newInstance's
    // parameters. Whether two services share a value such as the mutex depends on what those
    // providers return, not on this factory.
    return newInstance(appContextProvider.get(), loggerProvider.get(),
        defaultCoroutineContextProvider.get(), ioCoroutineContextProvider.get(),
        mainCoroutineContextProvider.get(), mutexProvider.get(), connectivityManagerProvider.get(),
        capabilitiesHelperProvider.get());
  }

  public static CoreServiceImpl_Factory create(Provider2<Context> appContextProvider,
      Provider2<Logger> loggerProvider,
      Provider2<CoroutineContext> defaultCoroutineContextProvider,
      Provider2<CoroutineContext> ioCoroutineContextProvider,
      Provider2<CoroutineContext> mainCoroutineContextProvider, Provider2<Mutex> mutexProvider,
      Provider2<ConnectivityManager> connectivityManagerProvider,
      Provider2<CapabilitiesHelper> capabilitiesHelperProvider) {
    return new CoreServiceImpl_Factory(appContextProvider, loggerProvider,
        defaultCoroutineContextProvider, ioCoroutineContextProvider, mainCoroutineContextProvider,
        mutexProvider, connectivityManagerProvider, capabilitiesHelperProvider);
  }

  /**
   * Arguments are forwarded unchanged to the CoreServiceImpl constructor in the same order, so the
   * coroutine contexts must arrive as default, then IO, then main.
   */
  public static CoreServiceImpl newInstance(Context appContext, Logger logger,
      CoroutineContext defaultCoroutineContext, CoroutineContext ioCoroutineContext,
      CoroutineContext mainCoroutineContext, Mutex mutex,
      ConnectivityManager connectivityManager, CapabilitiesHelper capabilitiesHelper) {
    return new CoreServiceImpl(appContext, logger, defaultCoroutineContext, ioCoroutineContext,
        mainCoroutineContext, mutex, connectivityManager, capabilitiesHelper);
  }
}
