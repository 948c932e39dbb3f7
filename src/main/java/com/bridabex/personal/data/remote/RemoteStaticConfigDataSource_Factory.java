/*
 * Produces RemoteStaticConfigDataSource objects for dependency injection from four providers: the
 * cloud API service, the coroutine dispatch provider, the base URL manager and the authorization
 * manager. Each get call resolves all four and passes them to newInstance, which calls the
 * constructor, so every call yields a new data source while the shared state of its parts depends
 * on how their providers are scoped.
 */
package com.bridabex.personal.data.remote;

import com.bridabex.personal.common.CoroutineDispatchProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteStaticConfigDataSource_Factory implements Factory<RemoteStaticConfigDataSource> {
  private final Provider<CloudApiService> cloudApiServiceProvider;

  private final Provider<CoroutineDispatchProvider> dispatchProvider;

  private final Provider<ApiBaseUrlManager> apiBaseUrlManagerProvider;

  private final Provider<ApiAuthorizationManager> apiAuthorizationManagerProvider;

  public RemoteStaticConfigDataSource_Factory(
      Provider<CloudApiService> cloudApiServiceProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider,
      Provider<ApiBaseUrlManager> apiBaseUrlManagerProvider,
      Provider<ApiAuthorizationManager> apiAuthorizationManagerProvider) {
    this.cloudApiServiceProvider = cloudApiServiceProvider;
    this.dispatchProvider = dispatchProvider;
    this.apiBaseUrlManagerProvider = apiBaseUrlManagerProvider;
    this.apiAuthorizationManagerProvider = apiAuthorizationManagerProvider;
  }

  @Override
  public RemoteStaticConfigDataSource get() {
    // The provider results are passed positionally in constructor order: service, dispatcher, base
    // URL manager, then authorization manager. Reordering these arguments or the constructor
    // parameters would compile only if the types line up, so the order must be changed in both
    // places together.
    return newInstance(cloudApiServiceProvider.get(), dispatchProvider.get(), apiBaseUrlManagerProvider.get(), apiAuthorizationManagerProvider.get());
  }

  public static RemoteStaticConfigDataSource_Factory create(
      Provider<CloudApiService> cloudApiServiceProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider,
      Provider<ApiBaseUrlManager> apiBaseUrlManagerProvider,
      Provider<ApiAuthorizationManager> apiAuthorizationManagerProvider) {
    return new RemoteStaticConfigDataSource_Factory(cloudApiServiceProvider, dispatchProvider, apiBaseUrlManagerProvider, apiAuthorizationManagerProvider);
  }

  public static RemoteStaticConfigDataSource newInstance(CloudApiService cloudApiService,
      CoroutineDispatchProvider dispatchProvider, ApiBaseUrlManager apiBaseUrlManager,
      ApiAuthorizationManager apiAuthorizationManager) {
    return new RemoteStaticConfigDataSource(cloudApiService, dispatchProvider, apiBaseUrlManager, apiAuthorizationManager);
  }
}
