/*
 * Produces RemoteUserDataSource objects for dependency injection from a CloudApiService provider
 * and a CoroutineDispatchProvider provider. Each get call resolves both providers, service first,
 * and builds a new data source through newInstance, so whether instances share a service or
 * dispatcher is decided by those providers. create only stores the providers, and newInstance
 * takes values that are already resolved.
 */
package com.bridabex.personal.data.remote;

import com.bridabex.personal.common.CoroutineDispatchProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteUserDataSource_Factory implements Factory<RemoteUserDataSource> {
  private final Provider<CloudApiService> cloudApiServiceProvider;

  private final Provider<CoroutineDispatchProvider> dispatchProvider;

  public RemoteUserDataSource_Factory(Provider<CloudApiService> cloudApiServiceProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    this.cloudApiServiceProvider = cloudApiServiceProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public RemoteUserDataSource get() {
    return newInstance(cloudApiServiceProvider.get(), dispatchProvider.get());
  }

  public static RemoteUserDataSource_Factory create(
      Provider<CloudApiService> cloudApiServiceProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    return new RemoteUserDataSource_Factory(cloudApiServiceProvider, dispatchProvider);
  }

  public static RemoteUserDataSource newInstance(CloudApiService cloudApiService,
      CoroutineDispatchProvider dispatchProvider) {
    return new RemoteUserDataSource(cloudApiService, dispatchProvider);
  }
}
