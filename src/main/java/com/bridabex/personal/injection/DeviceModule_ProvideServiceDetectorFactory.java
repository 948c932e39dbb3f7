/*
 * Supplies a ServiceDetector for Dagger: get() reads the Application from its provider and
 * forwards it with the stored module to provideServiceDetector, which calls the module method and
 * rejects a null result.
 */
package com.bridabex.personal.injection;

import android.app.Application;

import com.bridabex.devices.ble.ServiceDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_ProvideServiceDetectorFactory implements Factory<ServiceDetector> {
  private final DeviceModule module;

  private final Provider<Application> applicationProvider;

  public DeviceModule_ProvideServiceDetectorFactory(DeviceModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ServiceDetector get() {
    // The module method runs on every get(); this factory keeps no cached instance.
    return provideServiceDetector(module, applicationProvider.get());
  }

  public static DeviceModule_ProvideServiceDetectorFactory create(DeviceModule module,
      Provider<Application> applicationProvider) {
    return new DeviceModule_ProvideServiceDetectorFactory(module, applicationProvider);
  }

  public static ServiceDetector provideServiceDetector(DeviceModule instance,
      Application application) {
    // checkNotNull turns a null module result into a NullPointerException with the quoted message.
    return Preconditions.checkNotNull(instance.provideServiceDetector(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
