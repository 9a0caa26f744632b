/*
 * Builds LanSdkDataProviderImpl from a client app ID, a client version, a LAN SDK version and an
 * AuthenticationService, each supplied by a provider. get resolves all four and forwards them
 * through newInstance, which callers can also use with values they already have.
 */
package com.linkedin.audiencenetwork.core.internal.auth;

import providers.Provider2;

import com.linkedin.audiencenetwork.core.auth.AuthenticationService;

import factories.Factory;

public final class LanSdkDataProviderImpl_Factory implements Factory<LanSdkDataProviderImpl> {
  /**
   * The three String providers are told apart only by position: app ID, then client version, then
   * LAN SDK version; swapping them compiles without any error.
   */
  private final Provider2<String> clientAppIdProvider;

  private final Provider2<String> clientVersionProvider;

  private final Provider2<String> lanSdkVersionProvider;

  private final Provider2<AuthenticationService> authenticationServiceProvider;

  public LanSdkDataProviderImpl_Factory(Provider2<String> clientAppIdProvider,
      Provider2<String> clientVersionProvider, Provider2<String> lanSdkVersionProvider,
      Provider2<AuthenticationService> authenticationServiceProvider) {
    this.clientAppIdProvider = clientAppIdProvider;
    this.clientVersionProvider = clientVersionProvider;
    this.lanSdkVersionProvider = lanSdkVersionProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  @Override
  public LanSdkDataProviderImpl get() {
    // The authentication service factory passes its LAN SDK provider through unresolved, but this
    // factory resolves the AuthenticationService immediately on every call.
    return newInstance(clientAppIdProvider.get(), clientVersionProvider.get(), lanSdkVersionProvider.get(), authenticationServiceProvider.get());
  }

  public static LanSdkDataProviderImpl_Factory create(Provider2<String> clientAppIdProvider,
      Provider2<String> clientVersionProvider, Provider2<String> lanSdkVersionProvider,
      Provider2<AuthenticationService> authenticationServiceProvider) {
    return new LanSdkDataProviderImpl_Factory(clientAppIdProvider, clientVersionProvider, lanSdkVersionProvider, authenticationServiceProvider);
  }

  public static LanSdkDataProviderImpl newInstance(String clientAppId, String clientVersion,
      String lanSdkVersion, AuthenticationService authenticationService) {
    return new LanSdkDataProviderImpl(clientAppId, clientVersion, lanSdkVersion, authenticationService);
  }
}
