/*
 * Assembles AuthenticationServiceImpl from thirteen providers covering the Context, logging,
 * exception handling, coroutine contexts, a mutex, a key-value store, the client API key,
 * networking, token building, telemetry and a clock. get resolves twelve of them and passes the
 * thirteenth, the LAN SDK data provider, through as the provider object itself. The constructor
 * and create only store the providers, and newInstance forwards its arguments to the service
 * constructor in the same order.
 */
package com.linkedin.audiencenetwork.core.internal.auth;

import android.content.Context;

import providers.Provider2;

import com.linkedin.audiencenetwork.core.Clock;
import com.linkedin.audiencenetwork.core.exceptionhandler.LiUncaughtExceptionHandler;
import com.linkedin.audiencenetwork.core.logging.Logger;
import com.linkedin.audiencenetwork.core.networking.NetworkService;
import com.linkedin.audiencenetwork.core.persistence.KeyValueStore;
import com.linkedin.audiencenetwork.core.telemetry.TelemetryService;

import factories.Factory;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.sync.Mutex;

public final class AuthenticationServiceImpl_Factory implements Factory<AuthenticationServiceImpl> {
  private final Provider2<Context> appContextProvider;

  private final Provider2<Logger> loggerProvider;

  private final Provider2<LiUncaughtExceptionHandler> liUncaughtExceptionHandlerProvider;

  /**
   * The IO and main coroutine contexts share one type, so only their order tells them apart, IO
   * first; swapping them would still compile.
   */
  private final Provider2<CoroutineContext> ioCoroutineContextProvider;

  private final Provider2<CoroutineContext> mainCoroutineContextProvider;

  private final Provider2<Mutex> mutexProvider;

  private final Provider2<KeyValueStore> keyValueStoreProvider;

  /**
   * This is the only String provider in this factory, so its argument cannot be mistaken for
   * another one of the same type.
   */
  private final Provider2<String> clientApiKeyProvider;

  private final Provider2<NetworkService> networkServiceProvider;

  private final Provider2<AccessTokenBuilder> accessTokenBuilderProvider;

  /**
   * Declared as a raw Provider2, so the compiler does not check what it supplies; this factory
   * never asks it for a value.
   */
  private final Provider2 lanSdkDataProvider;

  private final Provider2<TelemetryService> telemetryServiceProvider;

  private final Provider2<Clock> clockProvider;

  public AuthenticationServiceImpl_Factory(Provider2<Context> appContextProvider,
      Provider2<Logger> loggerProvider,
      Provider2<LiUncaughtExceptionHandler> liUncaughtExceptionHandlerProvider,
      Provider2<CoroutineContext> ioCoroutineContextProvider,
      Provider2<CoroutineContext> mainCoroutineContextProvider, Provider2<Mutex> mutexProvider,
      Provider2<KeyValueStore> keyValueStoreProvider, Provider2<String> clientApiKeyProvider,
      Provider2<NetworkService> networkServiceProvider,
      Provider2<AccessTokenBuilder> accessTokenBuilderProvider,
      Provider2 lanSdkDataProvider,
      Provider2<TelemetryService> telemetryServiceProvider, Provider2<Clock> clockProvider) {
    this.appContextProvider = appContextProvider;
    this.loggerProvider = loggerProvider;
    this.liUncaughtExceptionHandlerProvider = liUncaughtExceptionHandlerProvider;
    this.ioCoroutineContextProvider = ioCoroutineContextProvider;
    this.mainCoroutineContextProvider = mainCoroutineContextProvider;
    this.mutexProvider = mutexProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.clientApiKeyProvider = clientApiKeyProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.accessTokenBuilderProvider = accessTokenBuilderProvider;
    this.lanSdkDataProvider = lanSdkDataProvider;
    this.telemetryServiceProvider = telemetryServiceProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public AuthenticationServiceImpl get() {
    // Every provider except the LAN SDK one is queried on each call, so each call builds a new
    // service with freshly fetched dependencies. Whatever the LAN SDK provider supplies is left
    // for the service to obtain later. LanSdkDataProviderImpl_Factory in this package takes an
    // AuthenticationService provider, and leaving this provider unresolved means building this
    // service does not first require a LAN SDK data object.
    return newInstance(appContextProvider.get(), loggerProvider.get(),
        liUncaughtExceptionHandlerProvider.get(), ioCoroutineContextProvider.get(),
        mainCoroutineContextProvider.get(), mutexProvider.get(), keyValueStoreProvider.get(), clientApiKeyProvider.get(), networkServiceProvider.get(), accessTokenBuilderProvider.get(), lanSdkDataProvider, telemetryServiceProvider.get(), clockProvider.get());
  }

  public static AuthenticationServiceImpl_Factory create(Provider2<Context> appContextProvider,
      Provider2<Logger> loggerProvider,
      Provider2<LiUncaughtExceptionHandler> liUncaughtExceptionHandlerProvider,
      Provider2<CoroutineContext> ioCoroutineContextProvider,
      Provider2<CoroutineContext> mainCoroutineContextProvider, Provider2<Mutex> mutexProvider,
      Provider2<KeyValueStore> keyValueStoreProvider, Provider2<String> clientApiKeyProvider,
      Provider2<NetworkService> networkServiceProvider,
      Provider2<AccessTokenBuilder> accessTokenBuilderProvider,
      Provider2 lanSdkDataProvider,
      Provider2<TelemetryService> telemetryServiceProvider, Provider2<Clock> clockProvider) {
    // Builds a new factory on each call, and the argument order must match the constructor's
    // exactly.
    return new AuthenticationServiceImpl_Factory(appContextProvider, loggerProvider, liUncaughtExceptionHandlerProvider, ioCoroutineContextProvider, mainCoroutineContextProvider, mutexProvider, keyValueStoreProvider, clientApiKeyProvider, networkServiceProvider, accessTokenBuilderProvider, lanSdkDataProvider, telemetryServiceProvider, clockProvider);
  }

  // The LAN SDK data provider is passed on as a provider, not resolved here.
  public static AuthenticationServiceImpl newInstance(Context appContext, Logger logger,
      LiUncaughtExceptionHandler liUncaughtExceptionHandler, CoroutineContext ioCoroutineContext,
      CoroutineContext mainCoroutineContext, Mutex mutex, KeyValueStore keyValueStore,
      String clientApiKey, NetworkService networkService, AccessTokenBuilder accessTokenBuilder,
      Provider2 lanSdkDataProvider, TelemetryService telemetryService,
      Clock clock) {
    // Unlike get, a direct caller has to supply the LAN SDK provider itself, because this method
    // takes a provider and not a resolved value.
    return new AuthenticationServiceImpl(appContext, logger, liUncaughtExceptionHandler, ioCoroutineContext, mainCoroutineContext, mutex, keyValueStore, clientApiKey, networkService, accessTokenBuilder, lanSdkDataProvider, telemetryService, clock);
  }
}
