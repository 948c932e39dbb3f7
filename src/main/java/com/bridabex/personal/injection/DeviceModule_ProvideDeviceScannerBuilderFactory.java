/*
 * Supplies a DeviceScanner.Builder for Dagger: get() reads a BluetoothAdapterProvider from its
 * provider and passes it with the stored module to provideDeviceScannerBuilder, which calls the
 * module method and rejects a null result.
 */
package com.bridabex.personal.injection;

import com.bridabex.devices.ble.BluetoothAdapterProvider;
import com.bridabex.devices.ble.DeviceScanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_ProvideDeviceScannerBuilderFactory implements Factory<DeviceScanner.Builder> {
  private final DeviceModule module;

  /**
   * This is the same type that DeviceModule_ProvideBluetoothAdapterProviderFactory produces from
   * the Application.
   */
  private final Provider<BluetoothAdapterProvider> bluetoothAdapterProvider;

  public DeviceModule_ProvideDeviceScannerBuilderFactory(DeviceModule module,
      Provider<BluetoothAdapterProvider> bluetoothAdapterProvider) {
    this.module = module;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
  }

  @Override
  public DeviceScanner.Builder get() {
    // The adapter provider is resolved on each get() call, not when the factory is created.
    return provideDeviceScannerBuilder(module, bluetoothAdapterProvider.get());
  }

  public static DeviceModule_ProvideDeviceScannerBuilderFactory create(DeviceModule module,
      Provider<BluetoothAdapterProvider> bluetoothAdapterProvider) {
    return new DeviceModule_ProvideDeviceScannerBuilderFactory(module, bluetoothAdapterProvider);
  }

  public static DeviceScanner.Builder provideDeviceScannerBuilder(DeviceModule instance,
      BluetoothAdapterProvider bluetoothAdapterProvider) {
    // checkNotNull throws NullPointerException with the quoted message if the module returns null.
    return Preconditions.checkNotNull(instance.provideDeviceScannerBuilder(bluetoothAdapterProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
