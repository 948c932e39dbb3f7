/*
 * Supplies an ApiAuthorizationManager that the module assembles from an AuthorizationInterceptor
 * and an AuthorizationTokenAuthenticator. get() resolves both providers, interceptor first, then
 * delegates to the static provideApiAuthorizationManager. That method calls the module and rejects
 * a null result. The static method also serves callers that already hold both parts.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.remote.ApiAuthorizationManager;
import com.bridabex.personal.data.remote.AuthorizationInterceptor;
import com.bridabex.personal.data.remote.AuthorizationTokenAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteDataModule_ProvideApiAuthorizationManagerFactory implements Factory<ApiAuthorizationManager> {
  private final RemoteDataModule module;

  /**
   * Resolved on every get(), because only the provider is stored here.
   */
  private final Provider<AuthorizationInterceptor> interceptorProvider;

  private final Provider<AuthorizationTokenAuthenticator> authenticatorProvider;

  public RemoteDataModule_ProvideApiAuthorizationManagerFactory(RemoteDataModule module,
      Provider<AuthorizationInterceptor> interceptorProvider,
      Provider<AuthorizationTokenAuthenticator> authenticatorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public ApiAuthorizationManager get() {
    // The interceptor is obtained before the authenticator because of left-to-right argument
    // evaluation. Each get() makes a fresh module call.
    return provideApiAuthorizationManager(module, interceptorProvider.get(), authenticatorProvider.get());
  }

  public static RemoteDataModule_ProvideApiAuthorizationManagerFactory create(
      RemoteDataModule module, Provider<AuthorizationInterceptor> interceptorProvider,
      Provider<AuthorizationTokenAuthenticator> authenticatorProvider) {
    return new RemoteDataModule_ProvideApiAuthorizationManagerFactory(module, interceptorProvider, authenticatorProvider);
  }

  public static ApiAuthorizationManager provideApiAuthorizationManager(RemoteDataModule instance,
      AuthorizationInterceptor interceptor, AuthorizationTokenAuthenticator authenticator) {
    // A null from the module throws NullPointerException with this message instead of being handed
    // out.
    return Preconditions.checkNotNull(instance.provideApiAuthorizationManager(interceptor, authenticator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
