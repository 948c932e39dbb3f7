/*
 * Supplies a RemoteResourceLocationDataSource built by RemoteDataModule from an ApiBaseUrlManager.
 * get() reads the manager from its provider on each call and passes it with the stored module to
 * the static helper, which refuses a null result.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.remote.ApiBaseUrlManager;
import com.bridabex.personal.data.remote.RemoteResourceLocationDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteDataModule_ProvideRemoteResourceLocationDataSourceFactory implements Factory<RemoteResourceLocationDataSource> {
  private final RemoteDataModule module;

  private final Provider<ApiBaseUrlManager> apiBaseUrlManagerProvider;

  public RemoteDataModule_ProvideRemoteResourceLocationDataSourceFactory(RemoteDataModule module,
      Provider<ApiBaseUrlManager> apiBaseUrlManagerProvider) {
    this.module = module;
    this.apiBaseUrlManagerProvider = apiBaseUrlManagerProvider;
  }

  @Override
  public RemoteResourceLocationDataSource get() {
    // The manager is fetched per call, so each new data source is built from whatever instance the
    // provider returns at that moment.
    return provideRemoteResourceLocationDataSource(module, apiBaseUrlManagerProvider.get());
  }

  public static RemoteDataModule_ProvideRemoteResourceLocationDataSourceFactory create(
      RemoteDataModule module, Provider<ApiBaseUrlManager> apiBaseUrlManagerProvider) {
    return new RemoteDataModule_ProvideRemoteResourceLocationDataSourceFactory(module, apiBaseUrlManagerProvider);
  }

  public static RemoteResourceLocationDataSource provideRemoteResourceLocationDataSource(
      RemoteDataModule instance, ApiBaseUrlManager apiBaseUrlManager) {
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideRemoteResourceLocationDataSource(apiBaseUrlManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
