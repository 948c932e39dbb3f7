/*
 * Supplies an UpdatableUserDataSource through RemoteDataModule.provideUpdatableUserDataSource.
 * get() resolves a CloudApiService and a CoroutineDispatchProvider and passes them with the stored
 * module to the static helper, which rejects a null result.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.common.CoroutineDispatchProvider;
import com.bridabex.personal.data.UpdatableUserDataSource;
import com.bridabex.personal.data.remote.CloudApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteDataModule_ProvideUpdatableUserDataSourceFactory implements Factory<UpdatableUserDataSource> {
  private final RemoteDataModule module;

  private final Provider<CloudApiService> cloudApiServiceProvider;

  private final Provider<CoroutineDispatchProvider> dispatchProvider;

  public RemoteDataModule_ProvideUpdatableUserDataSourceFactory(RemoteDataModule module,
      Provider<CloudApiService> cloudApiServiceProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    this.module = module;
    this.cloudApiServiceProvider = cloudApiServiceProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public UpdatableUserDataSource get() {
    // The CloudApiService is fetched before the dispatch provider. Both are fetched again each
    // time get() runs, since this factory keeps no built instance.
    return provideUpdatableUserDataSource(module, cloudApiServiceProvider.get(), dispatchProvider.get());
  }

  public static RemoteDataModule_ProvideUpdatableUserDataSourceFactory create(
      RemoteDataModule module, Provider<CloudApiService> cloudApiServiceProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    return new RemoteDataModule_ProvideUpdatableUserDataSourceFactory(module, cloudApiServiceProvider, dispatchProvider);
  }

  public static UpdatableUserDataSource provideUpdatableUserDataSource(RemoteDataModule instance,
      CloudApiService cloudApiService, CoroutineDispatchProvider dispatchProvider) {
    // A null from the module makes checkNotNull throw a NullPointerException with this message
    // instead of returning null.
    return Preconditions.checkNotNull(instance.provideUpdatableUserDataSource(cloudApiService, dispatchProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
