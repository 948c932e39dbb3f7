/*
 * Builds an ApiAuthorizationManager from an AuthorizationInterceptor and an
 * AuthorizationTokenAuthenticator for dependency injection. Each get call pulls one value from
 * each provider, interceptor first, and constructs a new manager, so any sharing of those two
 * parts depends on how their providers are scoped. create only stores the providers; newInstance
 * skips them and takes ready objects.
 */
package com.bridabex.personal.data.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiAuthorizationManager_Factory implements Factory<ApiAuthorizationManager> {
  private final Provider<AuthorizationInterceptor> interceptorProvider;

  private final Provider<AuthorizationTokenAuthenticator> authenticatorProvider;

  public ApiAuthorizationManager_Factory(Provider<AuthorizationInterceptor> interceptorProvider,
      Provider<AuthorizationTokenAuthenticator> authenticatorProvider) {
    this.interceptorProvider = interceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public ApiAuthorizationManager get() {
    return newInstance(interceptorProvider.get(), authenticatorProvider.get());
  }

  public static ApiAuthorizationManager_Factory create(
      Provider<AuthorizationInterceptor> interceptorProvider,
      Provider<AuthorizationTokenAuthenticator> authenticatorProvider) {
    return new ApiAuthorizationManager_Factory(interceptorProvider, authenticatorProvider);
  }

  public static ApiAuthorizationManager newInstance(AuthorizationInterceptor interceptor,
      AuthorizationTokenAuthenticator authenticator) {
    return new ApiAuthorizationManager(interceptor, authenticator);
  }
}
