/*
 * Dagger factory that builds a MeasurementRepositoryImpl around one measurement data source
 * obtained from a stored provider.
 */
package com.bridabex.personal.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeasurementRepositoryImpl_Factory implements Factory<MeasurementRepositoryImpl> {
  private final Provider<MeasurementDataSource> measurementDataSourceProvider;

  public MeasurementRepositoryImpl_Factory(
      Provider<MeasurementDataSource> measurementDataSourceProvider) {
    this.measurementDataSourceProvider = measurementDataSourceProvider;
  }

  @Override
  public MeasurementRepositoryImpl get() {
    // Every call asks the provider again and returns a new repository.
    return newInstance(measurementDataSourceProvider.get());
  }

  public static MeasurementRepositoryImpl_Factory create(
      Provider<MeasurementDataSource> measurementDataSourceProvider) {
    return new MeasurementRepositoryImpl_Factory(measurementDataSourceProvider);
  }

  public static MeasurementRepositoryImpl newInstance(
      MeasurementDataSource measurementDataSource) {
    return new MeasurementRepositoryImpl(measurementDataSource);
  }
}
