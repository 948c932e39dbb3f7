/*
 * Builds MeasurementViewModel instances for Dagger's Factory interface by pulling six dependencies
 * from stored providers. The constructor or the static create method captures the providers once.
 * Each later get() call asks every provider for a value and passes the results to newInstance,
 * which calls the view model constructor. newInstance can also be called directly when the six
 * dependencies are already in hand, skipping the providers.
 */
package com.bridabex.personal.presentation.measurement;

import com.bridabex.personal.common.SchedulerProvider;
import com.bridabex.personal.domain.usecases.DeviceUseCases;
import com.bridabex.personal.domain.usecases.MeasuringUseCases;
import com.bridabex.personal.domain.usecases.SubscriptionUseCases;
import com.bridabex.personal.domain.usecases.SyncUseCases;
import com.bridabex.personal.domain.usecases.UserUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeasurementViewModel_Factory implements Factory<MeasurementViewModel> {
  /**
   * Providers are stored as given, with no null check, so a null one surfaces only as a
   * NullPointerException when get() reaches it.
   */
  private final Provider<MeasuringUseCases> measuringUseCasesProvider;

  private final Provider<DeviceUseCases> deviceUseCasesProvider;

  private final Provider<SubscriptionUseCases> subscriptionUseCasesProvider;

  private final Provider<UserUseCases> userUseCasesProvider;

  private final Provider<SyncUseCases> syncUseCasesProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public MeasurementViewModel_Factory(Provider<MeasuringUseCases> measuringUseCasesProvider,
      Provider<DeviceUseCases> deviceUseCasesProvider,
      Provider<SubscriptionUseCases> subscriptionUseCasesProvider,
      Provider<UserUseCases> userUseCasesProvider, Provider<SyncUseCases> syncUseCasesProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.measuringUseCasesProvider = measuringUseCasesProvider;
    this.deviceUseCasesProvider = deviceUseCasesProvider;
    this.subscriptionUseCasesProvider = subscriptionUseCasesProvider;
    this.userUseCasesProvider = userUseCasesProvider;
    this.syncUseCasesProvider = syncUseCasesProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MeasurementViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in the order measuring,
    // device, subscription, user, sync, scheduler. If one throws, the later ones are not asked and
    // no view model is built. Each call constructs a new view model.
    return newInstance(measuringUseCasesProvider.get(), deviceUseCasesProvider.get(), subscriptionUseCasesProvider.get(), userUseCasesProvider.get(), syncUseCasesProvider.get(), schedulerProvider.get());
  }

  public static MeasurementViewModel_Factory create(
      Provider<MeasuringUseCases> measuringUseCasesProvider,
      Provider<DeviceUseCases> deviceUseCasesProvider,
      Provider<SubscriptionUseCases> subscriptionUseCasesProvider,
      Provider<UserUseCases> userUseCasesProvider, Provider<SyncUseCases> syncUseCasesProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Same as calling the constructor, so the parameter order must match the constructor's.
    return new MeasurementViewModel_Factory(measuringUseCasesProvider, deviceUseCasesProvider, subscriptionUseCasesProvider, userUseCasesProvider, syncUseCasesProvider, schedulerProvider);
  }

  public static MeasurementViewModel newInstance(MeasuringUseCases measuringUseCases,
      DeviceUseCases deviceUseCases, SubscriptionUseCases subscriptionUseCases,
      UserUseCases userUseCases, SyncUseCases syncUseCases, SchedulerProvider schedulerProvider) {
    return new MeasurementViewModel(measuringUseCases, deviceUseCases, subscriptionUseCases, userUseCases, syncUseCases, schedulerProvider);
  }
}
