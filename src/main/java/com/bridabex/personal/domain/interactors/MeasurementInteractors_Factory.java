/*
 * Builds MeasurementInteractors for Dagger: get() reads a MeasurementRepository from the stored
 * provider and passes it to newInstance, which calls the constructor, so each call creates a fresh
 * object.
 */
package com.bridabex.personal.domain.interactors;

import com.bridabex.personal.domain.repositories.MeasurementRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeasurementInteractors_Factory implements Factory<MeasurementInteractors> {
  /**
   * Held as a provider rather than a repository, so the dependency is resolved lazily, once per
   * get().
   */
  private final Provider<MeasurementRepository> measurementRepositoryProvider;

  public MeasurementInteractors_Factory(
      Provider<MeasurementRepository> measurementRepositoryProvider) {
    this.measurementRepositoryProvider = measurementRepositoryProvider;
  }

  @Override
  public MeasurementInteractors get() {
    return newInstance(measurementRepositoryProvider.get());
  }

  public static MeasurementInteractors_Factory create(
      Provider<MeasurementRepository> measurementRepositoryProvider) {
    return new MeasurementInteractors_Factory(measurementRepositoryProvider);
  }

  public static MeasurementInteractors newInstance(
      MeasurementRepository measurementRepository) {
    return new MeasurementInteractors(measurementRepository);
  }
}
