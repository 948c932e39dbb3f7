/*
 * Supplies a BluetoothAdapterProvider for Dagger: get() takes the Application from its provider
 * and passes it with the stored module to provideBluetoothAdapterProvider. That method delegates
 * to the module method of the same name and rejects a null result.
 */
package com.bridabex.personal.injection;

import android.app.Application;

import com.bridabex.devices.ble.BluetoothAdapterProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_ProvideBluetoothAdapterProviderFactory implements Factory<BluetoothAdapterProvider> {
  private final DeviceModule module;

  private final Provider<Application> applicationProvider;

  public DeviceModule_ProvideBluetoothAdapterProviderFactory(DeviceModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BluetoothAdapterProvider get() {
    return provideBluetoothAdapterProvider(module, applicationProvider.get());
  }

  public static DeviceModule_ProvideBluetoothAdapterProviderFactory create(DeviceModule module,
      Provider<Application> applicationProvider) {
    return new DeviceModule_ProvideBluetoothAdapterProviderFactory(module, applicationProvider);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with the given message when the module
   * returns null, so consumers never receive null through this path.
   */
  public static BluetoothAdapterProvider provideBluetoothAdapterProvider(DeviceModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideBluetoothAdapterProvider(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
