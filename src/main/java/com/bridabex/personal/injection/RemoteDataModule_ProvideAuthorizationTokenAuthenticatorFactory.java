/*
 * Exposes RemoteDataModule.provideAuthorizationTokenAuthenticator as a Dagger Factory. The factory
 * has no dependency providers, so each get() calls the module method once through the static
 * helper.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.remote.AuthorizationTokenAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataModule_ProvideAuthorizationTokenAuthenticatorFactory implements Factory<AuthorizationTokenAuthenticator> {
  private final RemoteDataModule module;

  public RemoteDataModule_ProvideAuthorizationTokenAuthenticatorFactory(RemoteDataModule module) {
    this.module = module;
  }

  @Override
  public AuthorizationTokenAuthenticator get() {
    return provideAuthorizationTokenAuthenticator(module);
  }

  public static RemoteDataModule_ProvideAuthorizationTokenAuthenticatorFactory create(
      RemoteDataModule module) {
    return new RemoteDataModule_ProvideAuthorizationTokenAuthenticatorFactory(module);
  }

  public static AuthorizationTokenAuthenticator provideAuthorizationTokenAuthenticator(RemoteDataModule instance) {
    // checkNotNull passes a non-null authenticator through unchanged. On null it throws a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAuthorizationTokenAuthenticator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
