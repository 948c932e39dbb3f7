package com.bridabex.devices.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

/**
 * Gives access to the device's Bluetooth adapter. Java, so Kotlin callers can use both
 * getBluetoothAdapter() and the bluetoothAdapter property.
 */
public class BluetoothAdapterProvider {

    private final Context context;

    public BluetoothAdapterProvider(Context context) {
        this.context = context;
    }

    /**
     * Null when the device has no Bluetooth adapter.
     */
    @Nullable
    public BluetoothAdapter getBluetoothAdapter() {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return bluetoothManager != null ? bluetoothManager.getAdapter() : null;
    }

    public boolean isBluetoothLeSupported() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }
}
