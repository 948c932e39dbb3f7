/*
 * Wraps RemoteDataModule.provideAuthorizationInterceptor as a Dagger Factory. The module needs no
 * other inputs, so get() only forwards the stored module to the static provider method.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.remote.AuthorizationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataModule_ProvideAuthorizationInterceptorFactory implements Factory<AuthorizationInterceptor> {
  private final RemoteDataModule module;

  public RemoteDataModule_ProvideAuthorizationInterceptorFactory(RemoteDataModule module) {
    this.module = module;
  }

  @Override
  public AuthorizationInterceptor get() {
    return provideAuthorizationInterceptor(module);
  }

  public static RemoteDataModule_ProvideAuthorizationInterceptorFactory create(
      RemoteDataModule module) {
    return new RemoteDataModule_ProvideAuthorizationInterceptorFactory(module);
  }

  public static AuthorizationInterceptor provideAuthorizationInterceptor(RemoteDataModule instance) {
    // A null from the module makes checkNotNull throw a NullPointerException with this message
    // instead of returning null.
    return Preconditions.checkNotNull(instance.provideAuthorizationInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
