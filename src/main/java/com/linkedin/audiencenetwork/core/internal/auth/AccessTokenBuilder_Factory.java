/*
 * Builds AccessTokenBuilder objects from a logger provider and a Clock provider. get resolves both
 * and delegates to newInstance, which callers may also use directly with values they already have.
 */
package com.linkedin.audiencenetwork.core.internal.auth;

import providers.Provider2;

import com.linkedin.audiencenetwork.core.Clock;
import com.linkedin.audiencenetwork.core.logging.Logger;

import factories.Factory;

public final class AccessTokenBuilder_Factory implements Factory<AccessTokenBuilder> {
  private final Provider2<Logger> loggerProvider;

  private final Provider2<Clock> clockProvider;

  public AccessTokenBuilder_Factory(Provider2<Logger> loggerProvider,
      Provider2<Clock> clockProvider) {
    this.loggerProvider = loggerProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public AccessTokenBuilder get() {
    // Providers are resolved on each call, so each get yields a new builder. The logger and clock
    // it receives are whatever the providers hand out.
    return newInstance(loggerProvider.get(), clockProvider.get());
  }

  public static AccessTokenBuilder_Factory create(Provider2<Logger> loggerProvider,
      Provider2<Clock> clockProvider) {
    return new AccessTokenBuilder_Factory(loggerProvider, clockProvider);
  }

  public static AccessTokenBuilder newInstance(Logger logger, Clock clock) {
    return new AccessTokenBuilder(logger, clock);
  }
}
