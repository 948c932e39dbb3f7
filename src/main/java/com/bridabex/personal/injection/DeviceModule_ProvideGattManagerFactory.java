/*
 * Supplies a GattManager for Dagger: get() reads a BluetoothGattConnectionCompat from its provider
 * and forwards it with the stored module to provideGattManager, which calls the module method and
 * refuses a null result.
 */
package com.bridabex.personal.injection;

import com.bridabex.devices.ble.BluetoothGattConnectionCompat;
import com.bridabex.devices.ble.gatt.GattManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_ProvideGattManagerFactory implements Factory<GattManager> {
  private final DeviceModule module;

  private final Provider<BluetoothGattConnectionCompat> gattConnectionCompatProvider;

  public DeviceModule_ProvideGattManagerFactory(DeviceModule module,
      Provider<BluetoothGattConnectionCompat> gattConnectionCompatProvider) {
    this.module = module;
    this.gattConnectionCompatProvider = gattConnectionCompatProvider;
  }

  @Override
  public GattManager get() {
    // The connection compat is resolved at each get(), so whether GattManagers share one depends
    // on that provider.
    return provideGattManager(module, gattConnectionCompatProvider.get());
  }

  public static DeviceModule_ProvideGattManagerFactory create(DeviceModule module,
      Provider<BluetoothGattConnectionCompat> gattConnectionCompatProvider) {
    return new DeviceModule_ProvideGattManagerFactory(module, gattConnectionCompatProvider);
  }

  public static GattManager provideGattManager(DeviceModule instance,
      BluetoothGattConnectionCompat gattConnectionCompat) {
    // A null from the module becomes a NullPointerException carrying the quoted message.
    return Preconditions.checkNotNull(instance.provideGattManager(gattConnectionCompat),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
