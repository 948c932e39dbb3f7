/*
 * Supplies an AuthorizationDataSource to Dagger's object graph by delegating to
 * RemoteDataModule.provideAuthorizationDataSource. The instance method get() takes an
 * AuthorizationApiService and a CoroutineDispatchProvider from its two providers. It hands them,
 * with the stored module, to the static provideAuthorizationDataSource, which rejects a null
 * result.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.common.CoroutineDispatchProvider;
import com.bridabex.personal.data.AuthorizationDataSource;
import com.bridabex.personal.data.remote.AuthorizationApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteDataModule_ProvideAuthorizationDataSourceFactory implements Factory<AuthorizationDataSource> {
  private final RemoteDataModule module;

  private final Provider<AuthorizationApiService> authorizationApiServiceProvider;

  private final Provider<CoroutineDispatchProvider> dispatchProvider;

  public RemoteDataModule_ProvideAuthorizationDataSourceFactory(RemoteDataModule module,
      Provider<AuthorizationApiService> authorizationApiServiceProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    this.module = module;
    this.authorizationApiServiceProvider = authorizationApiServiceProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public AuthorizationDataSource get() {
    // Each call asks both providers again and calls the module method again. Whether callers share
    // one instance depends on those providers and the module, not on this factory.
    return provideAuthorizationDataSource(module, authorizationApiServiceProvider.get(), dispatchProvider.get());
  }

  public static RemoteDataModule_ProvideAuthorizationDataSourceFactory create(RemoteDataModule module,
      Provider<AuthorizationApiService> authorizationApiServiceProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    return new RemoteDataModule_ProvideAuthorizationDataSourceFactory(module, authorizationApiServiceProvider, dispatchProvider);
  }

  public static AuthorizationDataSource provideAuthorizationDataSource(RemoteDataModule instance,
      AuthorizationApiService authorizationApiService, CoroutineDispatchProvider dispatchProvider) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so null never enters the graph.
    return Preconditions.checkNotNull(instance.provideAuthorizationDataSource(authorizationApiService, dispatchProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
