/*
 * Builds MeasuringInteractors for Dagger from two dependencies: get() reads a MeasuringController
 * and a SettingsRepository from their providers and passes both to newInstance, which calls the
 * constructor, so each call yields a new object.
 */
package com.bridabex.personal.domain.interactors;

import com.bridabex.personal.domain.repositories.MeasuringController;
import com.bridabex.personal.domain.repositories.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeasuringInteractors_Factory implements Factory<MeasuringInteractors> {
  private final Provider<MeasuringController> measuringControllerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public MeasuringInteractors_Factory(
      Provider<MeasuringController> measuringControllerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.measuringControllerProvider = measuringControllerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public MeasuringInteractors get() {
    // Arguments are evaluated left to right, so the controller provider is queried before the
    // settings provider; if either throws, no MeasuringInteractors is built.
    return newInstance(measuringControllerProvider.get(), settingsRepositoryProvider.get());
  }

  public static MeasuringInteractors_Factory create(
      Provider<MeasuringController> measuringControllerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new MeasuringInteractors_Factory(measuringControllerProvider, settingsRepositoryProvider);
  }

  /**
   * Argument order must match the constructor: controller first, then settings.
   */
  public static MeasuringInteractors newInstance(MeasuringController measuringController,
      SettingsRepository settingsRepository) {
    return new MeasuringInteractors(measuringController, settingsRepository);
  }
}
