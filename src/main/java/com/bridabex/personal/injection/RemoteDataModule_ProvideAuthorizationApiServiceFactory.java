/*
 * Supplies an AuthorizationApiService by passing a Retrofit instance from its provider to the
 * module's provideAuthorizationApiService. get() resolves Retrofit on each call, then forwards it
 * to the static method. That method calls the module and fails with NullPointerException on a null
 * result.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.remote.AuthorizationApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RemoteDataModule_ProvideAuthorizationApiServiceFactory implements Factory<AuthorizationApiService> {
  private final RemoteDataModule module;

  /**
   * Queried on every get(), because the factory keeps only this provider and not a Retrofit
   * instance.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RemoteDataModule_ProvideAuthorizationApiServiceFactory(RemoteDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthorizationApiService get() {
    return provideAuthorizationApiService(module, retrofitProvider.get());
  }

  public static RemoteDataModule_ProvideAuthorizationApiServiceFactory create(RemoteDataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RemoteDataModule_ProvideAuthorizationApiServiceFactory(module, retrofitProvider);
  }

  public static AuthorizationApiService provideAuthorizationApiService(RemoteDataModule instance,
      Retrofit retrofit) {
    // checkNotNull rejects a null service from the module with this message instead of letting it
    // be injected.
    return Preconditions.checkNotNull(instance.provideAuthorizationApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
