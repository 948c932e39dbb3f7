/*
 * Provides the RemoteStaticConfigDataSource, the widest binding shown, from four inputs: a
 * CloudApiService, a CoroutineDispatchProvider, an ApiBaseUrlManager and an
 * ApiAuthorizationManager. get() resolves them in that order and passes them with the stored
 * module to the static provideStaticConfigDataSource. That method forwards them to
 * RemoteDataModule.provideStaticConfigDataSource and throws on a null result. The constructor,
 * create and the static helper all take the inputs in that same order.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.common.CoroutineDispatchProvider;
import com.bridabex.personal.data.remote.ApiAuthorizationManager;
import com.bridabex.personal.data.remote.ApiBaseUrlManager;
import com.bridabex.personal.data.remote.CloudApiService;
import com.bridabex.personal.data.remote.RemoteStaticConfigDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteDataModule_ProvideStaticConfigDataSourceFactory implements Factory<RemoteStaticConfigDataSource> {
  private final RemoteDataModule module;

  private final Provider<CloudApiService> cloudApiServiceProvider;

  private final Provider<CoroutineDispatchProvider> dispatchProvider;

  private final Provider<ApiBaseUrlManager> apiBaseUrlManagerProvider;

  private final Provider<ApiAuthorizationManager> apiAuthorizationManagerProvider;

  public RemoteDataModule_ProvideStaticConfigDataSourceFactory(RemoteDataModule module,
      Provider<CloudApiService> cloudApiServiceProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider,
      Provider<ApiBaseUrlManager> apiBaseUrlManagerProvider,
      Provider<ApiAuthorizationManager> apiAuthorizationManagerProvider) {
    this.module = module;
    this.cloudApiServiceProvider = cloudApiServiceProvider;
    this.dispatchProvider = dispatchProvider;
    this.apiBaseUrlManagerProvider = apiBaseUrlManagerProvider;
    this.apiAuthorizationManagerProvider = apiAuthorizationManagerProvider;
  }

  @Override
  public RemoteStaticConfigDataSource get() {
    // The four providers are asked left to right on every call. If one throws, the providers after
    // it are not asked and no data source is built.
    return provideStaticConfigDataSource(module, cloudApiServiceProvider.get(), dispatchProvider.get(), apiBaseUrlManagerProvider.get(), apiAuthorizationManagerProvider.get());
  }

  public static RemoteDataModule_ProvideStaticConfigDataSourceFactory create(
      RemoteDataModule module, Provider<CloudApiService> cloudApiServiceProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider,
      Provider<ApiBaseUrlManager> apiBaseUrlManagerProvider,
      Provider<ApiAuthorizationManager> apiAuthorizationManagerProvider) {
    // Takes the module plus four providers in the same order as the constructor and does nothing
    // else.
    return new RemoteDataModule_ProvideStaticConfigDataSourceFactory(module, cloudApiServiceProvider, dispatchProvider, apiBaseUrlManagerProvider, apiAuthorizationManagerProvider);
  }

  public static RemoteStaticConfigDataSource provideStaticConfigDataSource(RemoteDataModule instance,
      CloudApiService cloudApiService, CoroutineDispatchProvider dispatchProvider,
      ApiBaseUrlManager apiBaseUrlManager, ApiAuthorizationManager apiAuthorizationManager) {
    // Throws a NullPointerException with this message if the module returns null, so dependents
    // never receive a null data source.
    return Preconditions.checkNotNull(instance.provideStaticConfigDataSource(cloudApiService, dispatchProvider, apiBaseUrlManager, apiAuthorizationManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
