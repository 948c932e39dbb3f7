/*
 * Supplies MeasurementUseCases by resolving a MeasurementRepository and passing it to
 * UseCaseModule.provideMeasurementUseCase. get() resolves the repository Provider and calls the
 * module on every invocation, keeping nothing. A null returned by the module is rejected with an
 * exception.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.domain.repositories.MeasurementRepository;
import com.bridabex.personal.domain.usecases.MeasurementUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideMeasurementUseCaseFactory implements Factory<MeasurementUseCases> {
  private final UseCaseModule module;

  private final Provider<MeasurementRepository> measurementRepositoryProvider;

  public UseCaseModule_ProvideMeasurementUseCaseFactory(UseCaseModule module,
      Provider<MeasurementRepository> measurementRepositoryProvider) {
    this.module = module;
    this.measurementRepositoryProvider = measurementRepositoryProvider;
  }

  @Override
  public MeasurementUseCases get() {
    // If the repository Provider throws, the exception propagates and the module method is never
    // called.
    return provideMeasurementUseCase(module, measurementRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideMeasurementUseCaseFactory create(UseCaseModule module,
      Provider<MeasurementRepository> measurementRepositoryProvider) {
    return new UseCaseModule_ProvideMeasurementUseCaseFactory(module, measurementRepositoryProvider);
  }

  public static MeasurementUseCases provideMeasurementUseCase(UseCaseModule instance,
      MeasurementRepository measurementRepository) {
    // A null result from the module becomes a NullPointerException here, so callers always receive
    // a non-null value.
    return Preconditions.checkNotNull(instance.provideMeasurementUseCase(measurementRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
