/*
 * Provides a RemoteAssessmentDataSource by delegating to
 * RemoteDataModule.provideRemoteAssessmentDataSource. get() resolves a CloudApiService and a
 * CoroutineDispatchProvider from its providers and passes both, with the stored module, to the
 * static helper, which rejects a null result.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.common.CoroutineDispatchProvider;
import com.bridabex.personal.data.remote.CloudApiService;
import com.bridabex.personal.data.remote.RemoteAssessmentDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteDataModule_ProvideRemoteAssessmentDataSourceFactory implements Factory<RemoteAssessmentDataSource> {
  private final RemoteDataModule module;

  private final Provider<CloudApiService> cloudApiServiceProvider;

  private final Provider<CoroutineDispatchProvider> dispatchProvider;

  public RemoteDataModule_ProvideRemoteAssessmentDataSourceFactory(RemoteDataModule module,
      Provider<CloudApiService> cloudApiServiceProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    this.module = module;
    this.cloudApiServiceProvider = cloudApiServiceProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public RemoteAssessmentDataSource get() {
    // The CloudApiService provider is asked first, then the dispatch provider. Both are asked
    // again on every call, so this factory caches nothing.
    return provideRemoteAssessmentDataSource(module, cloudApiServiceProvider.get(), dispatchProvider.get());
  }

  public static RemoteDataModule_ProvideRemoteAssessmentDataSourceFactory create(
      RemoteDataModule module, Provider<CloudApiService> cloudApiServiceProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    return new RemoteDataModule_ProvideRemoteAssessmentDataSourceFactory(module, cloudApiServiceProvider, dispatchProvider);
  }

  public static RemoteAssessmentDataSource provideRemoteAssessmentDataSource(RemoteDataModule instance,
      CloudApiService cloudApiService, CoroutineDispatchProvider dispatchProvider) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // rather than handing null to a dependent.
    return Preconditions.checkNotNull(instance.provideRemoteAssessmentDataSource(cloudApiService, dispatchProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
