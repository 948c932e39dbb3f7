/*
 * Builds DeviceInteractors for Dagger by reading a DeviceRepository from the stored provider on
 * each get() and handing it to newInstance, which calls the constructor.
 */
package com.bridabex.personal.domain.interactors;

import com.bridabex.personal.domain.repositories.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInteractors_Factory implements Factory<DeviceInteractors> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public DeviceInteractors_Factory(Provider<DeviceRepository> deviceRepositoryProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public DeviceInteractors get() {
    return newInstance(deviceRepositoryProvider.get());
  }

  /**
   * create only wraps the provider; no repository is fetched until get() is called, so building
   * the factory does no work.
   */
  public static DeviceInteractors_Factory create(
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new DeviceInteractors_Factory(deviceRepositoryProvider);
  }

  public static DeviceInteractors newInstance(DeviceRepository deviceRepository) {
    return new DeviceInteractors(deviceRepository);
  }
}
