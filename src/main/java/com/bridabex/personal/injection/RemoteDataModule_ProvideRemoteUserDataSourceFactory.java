/*
 * Supplies a RemoteUserDataSource by delegating to RemoteDataModule.provideRemoteUserDataSource.
 * get() takes a CloudApiService and a CoroutineDispatchProvider from its providers and forwards
 * them with the stored module to the static helper, which rejects null.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.common.CoroutineDispatchProvider;
import com.bridabex.personal.data.remote.CloudApiService;
import com.bridabex.personal.data.remote.RemoteUserDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteDataModule_ProvideRemoteUserDataSourceFactory implements Factory<RemoteUserDataSource> {
  private final RemoteDataModule module;

  private final Provider<CloudApiService> cloudApiServiceProvider;

  private final Provider<CoroutineDispatchProvider> dispatchProvider;

  public RemoteDataModule_ProvideRemoteUserDataSourceFactory(RemoteDataModule module,
      Provider<CloudApiService> cloudApiServiceProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    this.module = module;
    this.cloudApiServiceProvider = cloudApiServiceProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public RemoteUserDataSource get() {
    // Arguments are evaluated left to right: the CloudApiService is obtained before the dispatch
    // provider, and a failure in the first skips the second.
    return provideRemoteUserDataSource(module, cloudApiServiceProvider.get(), dispatchProvider.get());
  }

  public static RemoteDataModule_ProvideRemoteUserDataSourceFactory create(RemoteDataModule module,
      Provider<CloudApiService> cloudApiServiceProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    return new RemoteDataModule_ProvideRemoteUserDataSourceFactory(module, cloudApiServiceProvider, dispatchProvider);
  }

  public static RemoteUserDataSource provideRemoteUserDataSource(RemoteDataModule instance,
      CloudApiService cloudApiService, CoroutineDispatchProvider dispatchProvider) {
    // On a null result checkNotNull throws a NullPointerException with this message instead of
    // returning it.
    return Preconditions.checkNotNull(instance.provideRemoteUserDataSource(cloudApiService, dispatchProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
