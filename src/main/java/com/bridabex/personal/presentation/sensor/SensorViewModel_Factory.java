/*
 * Supplies SensorViewModel objects through Dagger's Factory interface: get() takes one
 * DeviceUseCases from the stored provider and passes it to newInstance, which calls the view model
 * constructor.
 */
package com.bridabex.personal.presentation.sensor;

import com.bridabex.personal.domain.usecases.DeviceUseCases;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SensorViewModel_Factory implements Factory<SensorViewModel> {
  private final Provider<DeviceUseCases> deviceUseCasesProvider;

  public SensorViewModel_Factory(Provider<DeviceUseCases> deviceUseCasesProvider) {
    this.deviceUseCasesProvider = deviceUseCasesProvider;
  }

  @Override
  public SensorViewModel get() {
    // Each call builds a new view model, even when the provider returns the same object.
    return newInstance(deviceUseCasesProvider.get());
  }

  public static SensorViewModel_Factory create(Provider<DeviceUseCases> deviceUseCasesProvider) {
    return new SensorViewModel_Factory(deviceUseCasesProvider);
  }

  public static SensorViewModel newInstance(DeviceUseCases deviceUseCases) {
    return new SensorViewModel(deviceUseCases);
  }
}
