/*
 * Supplies DeviceUseCases by resolving a DeviceRepository and passing it to
 * UseCaseModule.provideDeviceUseCase. The Provider is asked only inside get(), and again on each
 * call. The static provideDeviceUseCase turns a null module result into an exception.
 */
package com.bridabex.personal.injection;

import com.bridabex.personal.domain.repositories.DeviceRepository;
import com.bridabex.personal.domain.usecases.DeviceUseCases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideDeviceUseCaseFactory implements Factory<DeviceUseCases> {
  private final UseCaseModule module;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public UseCaseModule_ProvideDeviceUseCaseFactory(UseCaseModule module,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.module = module;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public DeviceUseCases get() {
    // No instance is kept between calls, so each get() reaches the module method anew.
    return provideDeviceUseCase(module, deviceRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideDeviceUseCaseFactory create(UseCaseModule module,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new UseCaseModule_ProvideDeviceUseCaseFactory(module, deviceRepositoryProvider);
  }

  public static DeviceUseCases provideDeviceUseCase(UseCaseModule instance,
      DeviceRepository deviceRepository) {
    // checkNotNull throws a NullPointerException with the quoted message if the module returns
    // null.
    return Preconditions.checkNotNull(instance.provideDeviceUseCase(deviceRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
