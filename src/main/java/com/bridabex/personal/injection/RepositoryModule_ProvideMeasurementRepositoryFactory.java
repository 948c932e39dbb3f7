/*
 * Supplies a MeasurementRepository by passing a LocalMeasurementDataSource from its provider to
 * RepositoryModule.provideMeasurementRepository. The static provideMeasurementRepository does that
 * call and refuses a null result; get() feeds it fresh provider output.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.data.cache.LocalMeasurementDataSource;
import com.bridabex.personal.domain.repositories.MeasurementRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideMeasurementRepositoryFactory implements Factory<MeasurementRepository> {
  private final RepositoryModule module;

  private final Provider<LocalMeasurementDataSource> localMeasurementDataSourceProvider;

  public RepositoryModule_ProvideMeasurementRepositoryFactory(RepositoryModule module,
      Provider<LocalMeasurementDataSource> localMeasurementDataSourceProvider) {
    this.module = module;
    this.localMeasurementDataSourceProvider = localMeasurementDataSourceProvider;
  }

  @Override
  public MeasurementRepository get() {
    // Both the provider and the module are called again on every get(); this class holds no result
    // between calls.
    return provideMeasurementRepository(module, localMeasurementDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideMeasurementRepositoryFactory create(
      RepositoryModule module,
      Provider<LocalMeasurementDataSource> localMeasurementDataSourceProvider) {
    return new RepositoryModule_ProvideMeasurementRepositoryFactory(module, localMeasurementDataSourceProvider);
  }

  public static MeasurementRepository provideMeasurementRepository(RepositoryModule module,
      LocalMeasurementDataSource localMeasurementDataSource) {
    // A null from the module becomes a NullPointerException with this message, so callers never
    // see null here.
    return Preconditions.checkNotNull(module.provideMeasurementRepository(localMeasurementDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
