/*
 * Supplies an AnalysingMeasurementDataSource that the module builds from a CloudApiService and a
 * CoroutineDispatchProvider. get() resolves both providers, service first, and passes them to the
 * static provideAnalysingMeasurementDataSource. That static method calls the module and turns a
 * null result into a NullPointerException. Callers that already hold both objects can call it
 * directly and bypass the providers.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.common.CoroutineDispatchProvider;
import com.bridabex.personal.data.AnalysingMeasurementDataSource;
import com.bridabex.personal.data.remote.CloudApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteDataModule_ProvideAnalysingMeasurementDataSourceFactory implements Factory<AnalysingMeasurementDataSource> {
  private final RemoteDataModule module;

  /**
   * Asked again on each get(), because the factory keeps no resolved service.
   */
  private final Provider<CloudApiService> cloudApiServiceProvider;

  private final Provider<CoroutineDispatchProvider> dispatchProvider;

  public RemoteDataModule_ProvideAnalysingMeasurementDataSourceFactory(RemoteDataModule module,
      Provider<CloudApiService> cloudApiServiceProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    this.module = module;
    this.cloudApiServiceProvider = cloudApiServiceProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public AnalysingMeasurementDataSource get() {
    // Java evaluates arguments left to right, so the service is requested before the dispatcher. A
    // new module call runs on each get().
    return provideAnalysingMeasurementDataSource(module, cloudApiServiceProvider.get(), dispatchProvider.get());
  }

  public static RemoteDataModule_ProvideAnalysingMeasurementDataSourceFactory create(
      RemoteDataModule module, Provider<CloudApiService> cloudApiServiceProvider,
      Provider<CoroutineDispatchProvider> dispatchProvider) {
    return new RemoteDataModule_ProvideAnalysingMeasurementDataSourceFactory(module, cloudApiServiceProvider, dispatchProvider);
  }

  public static AnalysingMeasurementDataSource provideAnalysingMeasurementDataSource(
      RemoteDataModule instance, CloudApiService cloudApiService,
      CoroutineDispatchProvider dispatchProvider) {
    // If the module returns null, checkNotNull throws NullPointerException with this message, so
    // consumers never receive null.
    return Preconditions.checkNotNull(instance.provideAnalysingMeasurementDataSource(cloudApiService, dispatchProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
