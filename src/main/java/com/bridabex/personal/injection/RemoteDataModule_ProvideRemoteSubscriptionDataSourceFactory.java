/*
 * Provides a RemoteSubscriptionDataSource through
 * RemoteDataModule.provideRemoteSubscriptionDataSource. get() resolves a CloudApiService and a
 * CoroutineDispatchProvider, in that order, and passes them with the stored module to the static
 * helper. That helper throws if the module yields null.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.common.CoroutineDispatchProvider;
import com.bridabex.personal.data.remote.CloudApiService;
import com.bridabex.personal.data.remote.RemoteSubscriptionDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteDataModule_ProvideRemoteSubscriptionDataSourceFactory implements Factory<RemoteSubscriptionDataSource> {
  private final RemoteDataModule module;

  private final Provider<CloudApiService> cloudApiServiceProvider;

  private final Provider<CoroutineDispatchProvider> dispatchProvider;

  public RemoteDataModule_ProvideRemoteSubscriptionDataSourceFactory(RemoteDataModule module,
      Provider<CloudApiService> cloudApiServiceProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    this.module = module;
    this.cloudApiServiceProvider = cloudApiServiceProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public RemoteSubscriptionDataSource get() {
    // Both providers are asked again on every call. The factory holds only the module and the
    // providers, never a built data source.
    return provideRemoteSubscriptionDataSource(module, cloudApiServiceProvider.get(), dispatchProvider.get());
  }

  public static RemoteDataModule_ProvideRemoteSubscriptionDataSourceFactory create(
      RemoteDataModule module, Provider<CloudApiService> cloudApiServiceProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    return new RemoteDataModule_ProvideRemoteSubscriptionDataSourceFactory(module, cloudApiServiceProvider, dispatchProvider);
  }

  public static RemoteSubscriptionDataSource provideRemoteSubscriptionDataSource(
      RemoteDataModule instance, CloudApiService cloudApiService,
      CoroutineDispatchProvider dispatchProvider) {
    // A null from the module makes checkNotNull throw a NullPointerException with this message, so
    // callers always receive a non-null data source.
    return Preconditions.checkNotNull(instance.provideRemoteSubscriptionDataSource(cloudApiService, dispatchProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
