/*
 * Provides Bluetooth, location and audio helpers, each as one shared instance built from the
 * Application. BluetoothAdapterProvider feeds the scanner builder, and
 * BluetoothGattConnectionCompat feeds the GattManager.
 */
package com.bridabex.personal.injection

import android.app.Application

import com.bridabex.devices.ble.BluetoothAdapterProvider
import com.bridabex.devices.ble.BluetoothGattConnectionCompat
import com.bridabex.devices.ble.DeviceScanner
import com.bridabex.devices.ble.MainThreadExecutor
import com.bridabex.devices.ble.ServiceDetector
import com.bridabex.devices.ble.gatt.GattManager
import com.bridabex.location.LocationAccessStateDataSource
import com.bridabex.personal.ui.common.BeepManager
import com.bridabex.personal.ui.tts.TextToSpeechManager
import com.bridabex.personal.ui.tts.TextToSpeechManagerImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class DeviceModule {
    @Provides
    @Singleton
    fun provideBluetoothAdapterProvider(application: Application): BluetoothAdapterProvider {
        return BluetoothAdapterProvider(application)
    }

    @Provides
    @Singleton
    fun provideDeviceScannerBuilder(bluetoothAdapterProvider: BluetoothAdapterProvider): DeviceScanner.Builder {
        return DeviceScanner.builder(bluetoothAdapterProvider)
    }

    @Provides
    @Singleton
    fun provideServiceDetector(application: Application): ServiceDetector {
        return ServiceDetector.serviceDetector(application)
    }

    @Provides
    @Singleton
    fun provideLocationAccessStateDataSource(application: Application): LocationAccessStateDataSource {
        return LocationAccessStateDataSource(application)
    }

    @Provides
    @Singleton
    fun provideConnectionCompat(application: Application): BluetoothGattConnectionCompat {
        return BluetoothGattConnectionCompat(application)
    }

    @Provides
    @Singleton
    fun provideGattManager(gattConnectionCompat: BluetoothGattConnectionCompat): GattManager {
        // GattManager gets a MainThreadExecutor, so it runs the work it dispatches through that
        // executor on the main thread.
        return GattManager.create(
            gattConnectionCompat,
            MainThreadExecutor()
        )
    }

    @Provides
    @Singleton
    fun provideTextToSpeechManager(application: Application): TextToSpeechManager {
        return TextToSpeechManagerImpl(application)
    }

    @Provides
    @Singleton
    fun providePromptManager(application: Application) = BeepManager(application)
}
