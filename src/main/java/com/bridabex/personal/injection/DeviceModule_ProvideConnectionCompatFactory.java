/*
 * Supplies a BluetoothGattConnectionCompat for Dagger: each get() reads the Application from its
 * provider and forwards it with the stored module to provideConnectionCompat, which calls the
 * module method and checks the result.
 */
package com.bridabex.personal.injection;

import android.app.Application;

import com.bridabex.devices.ble.BluetoothGattConnectionCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * DeviceModule_ProvideGattManagerFactory takes this type through a provider as its input.
 */
public final class DeviceModule_ProvideConnectionCompatFactory implements Factory<BluetoothGattConnectionCompat> {
  private final DeviceModule module;

  private final Provider<Application> applicationProvider;

  public DeviceModule_ProvideConnectionCompatFactory(DeviceModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BluetoothGattConnectionCompat get() {
    return provideConnectionCompat(module, applicationProvider.get());
  }

  public static DeviceModule_ProvideConnectionCompatFactory create(DeviceModule module,
      Provider<Application> applicationProvider) {
    return new DeviceModule_ProvideConnectionCompatFactory(module, applicationProvider);
  }

  public static BluetoothGattConnectionCompat provideConnectionCompat(DeviceModule instance,
      Application application) {
    // A null from the module turns into a NullPointerException with the quoted message rather than
    // a null dependency.
    return Preconditions.checkNotNull(instance.provideConnectionCompat(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
