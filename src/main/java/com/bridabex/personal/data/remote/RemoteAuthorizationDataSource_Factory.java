/*
 * Produces RemoteAuthorizationDataSource objects for dependency injection from an
 * AuthorizationApiService provider and a CoroutineDispatchProvider provider. Each get call
 * resolves the service first and then the dispatcher, and hands both to newInstance, which calls
 * the constructor, so every call returns a new data source. Whether the service and dispatcher are
 * shared between those instances depends on their own providers. create stores the two providers
 * and does no other work.
 */
package com.bridabex.personal.data.remote;

import com.bridabex.personal.common.CoroutineDispatchProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteAuthorizationDataSource_Factory implements Factory<RemoteAuthorizationDataSource> {
  private final Provider<AuthorizationApiService> authorizationApiServiceProvider;

  private final Provider<CoroutineDispatchProvider> dispatchProvider;

  public RemoteAuthorizationDataSource_Factory(
      Provider<AuthorizationApiService> authorizationApiServiceProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    this.authorizationApiServiceProvider = authorizationApiServiceProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public RemoteAuthorizationDataSource get() {
    return newInstance(authorizationApiServiceProvider.get(), dispatchProvider.get());
  }

  public static RemoteAuthorizationDataSource_Factory create(
      Provider<AuthorizationApiService> authorizationApiServiceProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    return new RemoteAuthorizationDataSource_Factory(authorizationApiServiceProvider, dispatchProvider);
  }

  public static RemoteAuthorizationDataSource newInstance(
      AuthorizationApiService authorizationApiService, CoroutineDispatchProvider dispatchProvider) {
    return new RemoteAuthorizationDataSource(authorizationApiService, dispatchProvider);
  }
}
