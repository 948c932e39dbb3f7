/*
 * Supplies MeasuringUseCases from a MeasuringController and a SettingsRepository via
 * UseCaseModule.provideMeasuringUseCase. Both Providers stay unresolved until get(). get() fetches
 * the controller first, then the settings repository, and passes both to the static
 * provideMeasuringUseCase. That method calls the module and rejects a null result.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.domain.repositories.MeasuringController;
import com.bridabex.personal.domain.repositories.SettingsRepository;
import com.bridabex.personal.domain.usecases.MeasuringUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideMeasuringUseCaseFactory implements Factory<MeasuringUseCases> {
  private final UseCaseModule module;

  private final Provider<MeasuringController> measuringControllerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public UseCaseModule_ProvideMeasuringUseCaseFactory(UseCaseModule module,
      Provider<MeasuringController> measuringControllerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.module = module;
    this.measuringControllerProvider = measuringControllerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public MeasuringUseCases get() {
    // The controller Provider is asked before the settings Provider because arguments evaluate
    // left to right; if the controller Provider throws, settings are never resolved.
    return provideMeasuringUseCase(module, measuringControllerProvider.get(), settingsRepositoryProvider.get());
  }

  /**
   * Same argument order as the constructor; no extra checks are made.
   */
  public static UseCaseModule_ProvideMeasuringUseCaseFactory create(UseCaseModule module,
      Provider<MeasuringController> measuringControllerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new UseCaseModule_ProvideMeasuringUseCaseFactory(module, measuringControllerProvider, settingsRepositoryProvider);
  }

  public static MeasuringUseCases provideMeasuringUseCase(UseCaseModule instance,
      MeasuringController measuringController, SettingsRepository settingsRepository) {
    // A null from the module raises a NullPointerException carrying the quoted message.
    return Preconditions.checkNotNull(instance.provideMeasuringUseCase(measuringController, settingsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
