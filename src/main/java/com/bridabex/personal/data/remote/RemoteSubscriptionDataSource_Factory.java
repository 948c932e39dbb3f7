/*
 * Produces RemoteSubscriptionDataSource objects for dependency injection from a CloudApiService
 * provider and a CoroutineDispatchProvider provider. get resolves both providers on every call and
 * passes the results to newInstance, which runs the constructor, so each call yields a new data
 * source. create is the static entry that stores the providers, and newInstance can be used alone
 * with values already resolved.
 */
package com.bridabex.personal.data.remote;

import com.bridabex.personal.common.CoroutineDispatchProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteSubscriptionDataSource_Factory implements Factory<RemoteSubscriptionDataSource> {
  private final Provider<CloudApiService> cloudApiServiceProvider;

  private final Provider<CoroutineDispatchProvider> dispatchProvider;

  public RemoteSubscriptionDataSource_Factory(Provider<CloudApiService> cloudApiServiceProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    this.cloudApiServiceProvider = cloudApiServiceProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public RemoteSubscriptionDataSource get() {
    return newInstance(cloudApiServiceProvider.get(), dispatchProvider.get());
  }

  public static RemoteSubscriptionDataSource_Factory create(
      Provider<CloudApiService> cloudApiServiceProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    return new RemoteSubscriptionDataSource_Factory(cloudApiServiceProvider, dispatchProvider);
  }

  public static RemoteSubscriptionDataSource newInstance(CloudApiService cloudApiService,
      CoroutineDispatchProvider dispatchProvider) {
    return new RemoteSubscriptionDataSource(cloudApiService, dispatchProvider);
  }
}
