/*
 * Produces the CloudApiService binding. get() fetches a Retrofit from retrofitProvider and passes
 * it, with the stored module, to the static provideCloudApiService. That method calls the module
 * method and refuses a null result.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.remote.CloudApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RemoteDataModule_ProvideCloudApiServiceFactory implements Factory<CloudApiService> {
  private final RemoteDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RemoteDataModule_ProvideCloudApiServiceFactory(RemoteDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CloudApiService get() {
    // The Retrofit is requested on every get(), so a Retrofit binding must be resolvable before
    // any CloudApiService can be made.
    return provideCloudApiService(module, retrofitProvider.get());
  }

  public static RemoteDataModule_ProvideCloudApiServiceFactory create(RemoteDataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RemoteDataModule_ProvideCloudApiServiceFactory(module, retrofitProvider);
  }

  public static CloudApiService provideCloudApiService(RemoteDataModule instance, Retrofit retrofit) {
    // Throws NullPointerException with this message if the module returns null for the given
    // Retrofit.
    return Preconditions.checkNotNull(instance.provideCloudApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
