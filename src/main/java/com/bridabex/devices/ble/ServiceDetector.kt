/*
 * Tracks whether Bluetooth LE can be used and follows the adapter's power state. The state starts
 * from a check made once in the constructor. After that, a broadcast receiver registered on the
 * given context updates it on each adapter state broadcast and passes the result to the optional
 * listener.
 */
package com.bridabex.devices.ble

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class ServiceDetector(context: Context) {
    private val provider = BluetoothAdapterProvider(context)
    private val adapter = provider.bluetoothAdapter
    val isBleSupported = provider.isBluetoothLeSupported
    var bluetoothLeState: BluetoothLeState
        private set
    var bluetoothLeStateChangeListener: BluetoothLeStateChangeListener? = null

    private val receiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action

            if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // A missing extra yields ERROR, which, like any unlisted state, leaves
                // bluetoothLeState as it was.
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                when (state) {
                    BluetoothAdapter.STATE_ON -> bluetoothLeState =
                        BluetoothLeState.ON
                    BluetoothAdapter.STATE_TURNING_ON -> bluetoothLeState =
                        BluetoothLeState.TURNING_ON
                    BluetoothAdapter.STATE_OFF -> bluetoothLeState =
                        BluetoothLeState.OFF
                    BluetoothAdapter.STATE_TURNING_OFF -> bluetoothLeState =
                        BluetoothLeState.TURNING_OFF
                    else -> {
                    }

                }
                // The listener is called on every state broadcast, even when the state did not
                // change.
                bluetoothLeStateChangeListener?.bluetoothLeStateChanged(bluetoothLeState)
            }
        }
    }

    val isBleAvailable: Boolean
        get() = adapter != null

    val isBleEnabled: Boolean
        get() = adapter != null && adapter.isEnabled

    init {
        // isBleEnabled is false whenever the adapter is null, so a supported device without an
        // adapter lands on NOT_AVAILABLE, and an unsupported one always lands on NOT_SUPPORTED.
        bluetoothLeState = when {
            isBleSupported && isBleAvailable && isBleEnabled -> BluetoothLeState.ON
            isBleSupported && isBleAvailable && !isBleEnabled -> BluetoothLeState.OFF
            isBleSupported && !isBleAvailable && !isBleEnabled -> BluetoothLeState.NOT_AVAILABLE
            else -> BluetoothLeState.NOT_SUPPORTED
        }
        context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    companion object {
        fun serviceDetector(context: Context): ServiceDetector {

            return ServiceDetector(context)
        }
    }
}
