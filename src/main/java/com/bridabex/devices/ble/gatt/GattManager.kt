/*
 * Runs GATT operations one at a time across all devices from a FIFO queue, keeping one open
 * BluetoothGatt per device address. queue adds work and calls drive, which takes the next
 * operation, arms its timeout and either runs it on the stored gatt or connects first and runs it
 * after service discovery. The operation stays current until it finishes, times out or its device
 * disconnects, and each of these paths calls drive to start the next. A timeout or cancel drops
 * the rest of the current operation's bundle from the queue. Listeners receive connection changes
 * and characteristic notifications.
 */
package com.bridabex.devices.ble.gatt

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile

import com.bridabex.devices.ble.BluetoothGattConnectionCompat
import com.bridabex.devices.ble.Executor
import com.bridabex.devices.ble.gatt.operations.GattCharacteristicReadOperation
import com.bridabex.devices.ble.gatt.operations.GattDescriptorReadOperation
import com.bridabex.devices.ble.gatt.operations.GattOperation

import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

import kotlin.concurrent.timerTask

import timber.log.Timber

class GattManager private constructor(private val gattConnectionCompat: BluetoothGattConnectionCompat,
                                      private val executor: Executor) {

    /**
     * Operations waiting to run, in arrival order; the running one has already been polled off and
     * is held in currentOperation.
     */
    private val operations = ConcurrentLinkedQueue<GattOperation>()
    /**
     * Open connections keyed by device address; an entry is added on connect and removed on
     * disconnect or on status 0x85.
     */
    private val gatts = ConcurrentHashMap<String, BluetoothGatt>()
    private val connectionStateListeners = mutableListOf<ConnectionStateChangeListener>()
    /**
     * At most one operation is in flight at a time for all devices together; drive starts nothing
     * while this is set.
     */
    private var currentOperation: GattOperation? = null
    /**
     * Timeout of the current operation, cancelled whenever the current operation changes.
     */
    private var operationTimeout: TimerTask? = null
    /**
     * Listeners are keyed by characteristic UUID only, so a notification with that UUID from any
     * connected device reaches them.
     */
    private val characteristicChangeListeners = HashMap<UUID, ArrayList<CharacteristicChangeListener>>()

    interface ConnectionStateChangeListener {
        fun onConnectionStateChanged(deviceAddress: String, newState: Int)
    }

    companion object {
        fun create(gattConnectionCompat: BluetoothGattConnectionCompat, executor: Executor): GattManager {
            return GattManager(gattConnectionCompat, executor)
        }
    }

    /**
     * Creates the UUID's list on first use and ignores a listener already in it.
     */
    @Synchronized
    fun addCharacteristicChangeListener(characteristicUuid: UUID, listener: CharacteristicChangeListener) {
        if (!characteristicChangeListeners.containsKey(characteristicUuid)) {
            characteristicChangeListeners[characteristicUuid] = ArrayList()
        }

        if (!characteristicChangeListeners[characteristicUuid]!!.contains(listener)) {
            characteristicChangeListeners[characteristicUuid]!!.add(listener)
        }
    }

    /**
     * Removing leaves the UUID's list in the map even when it becomes empty; an unknown UUID is
     * ignored.
     */
    @Synchronized
    fun removeCharacteristicChangeListener(characteristicUuid: UUID, listener: CharacteristicChangeListener) {
        if (characteristicChangeListeners.containsKey(characteristicUuid)) {
            characteristicChangeListeners[characteristicUuid]!!.remove(listener)
        }
    }

    /**
     * Adding the same listener twice keeps one entry.
     */
    fun addConnectionStateChangeListener(listener: ConnectionStateChangeListener) {
        if (!connectionStateListeners.contains(listener)) {
            connectionStateListeners.add(listener)
        }
    }

    fun removeConnectionStateChangeListener(listener: ConnectionStateChangeListener) {
        connectionStateListeners.remove(listener)
    }

    /**
     * Appends at the tail and drives; if an operation is already running, drive returns at once
     * and this one waits its turn.
     */
    @Synchronized
    fun queue(operation: GattOperation) {
        operations.add(operation)
        Timber.v("Queueing Gatt operation, queue has now %d operations", operations.size)
        drive()
    }

    /**
     * Example: with nothing running, a bundle of three starts its first operation here and leaves
     * the other two queued in order. The lock is reentrant, so the nested synchronized queue calls
     * do not block.
     */
    @Synchronized
    fun queue(bundle: GattOperationBundle) {
        for (operation in bundle.operations) {
            queue(operation)
        }
    }

    /**
     * Stops the current timeout, then drops the current operation with the rest of its bundle and
     * starts the next queued one.
     */
    @Synchronized
    fun cancel() {
        operationTimeout?.cancel()
        cancelCurrentOperationBundle()
    }

    @Synchronized
    private fun drive() {
        if (currentOperation != null) {
            Timber.w("Tried to drive but currentOperation was not null, %s", currentOperation)
            return
        }

        if (operations.isEmpty()) {
            Timber.v("Operations queue is empty, drive loop stopped")
            setCurrentOperation(null)
            return
        }

        val operation = operations.poll()
        Timber.v("Driving Gatt queue, queue has now %d operations", operations.size)
        setCurrentOperation(operation)
        // poll can still return null; the old timeout is cancelled before that check so none is
        // left armed.
        operationTimeout?.cancel()
        operation ?: return

        // If no completion arrives within timeoutInMillis, the whole bundle is dropped. Example: a
        // 5000 ms timeout firing while the second of three bundled operations runs removes the
        // third from the queue and drives on.
        operationTimeout = createTimeout(operation.timeoutInMillis) {
            Timber.v("Gatt operation timeout ran to completion, time to cancel execution of the entire operation bundle. Abort, abort!")
            cancelCurrentOperationBundle()
        }
        val device = operation.device
        // A stored gatt runs the operation now. Otherwise connectGatt runs on the executor with a
        // callback bound to this device and operation, which runs it after service discovery.
        if (gatts.containsKey(device.address)) {
            gatts[device.address]?.let { execute(it, operation) }
        } else {
            executor.execute {
                Timber.v("Connecting Gatt to device %s in thread %d", device.getAddress(), Thread.currentThread().getId())
                gattConnectionCompat.connectGatt(device, false, createBluetoothGattCallback(device,operation))
            }
        }
    }

    /**
     * Runs only if the operation is still current, so a late connection or discovery callback for
     * an operation that was already timed out or replaced does nothing.
     */
    private fun execute(gatt: BluetoothGatt, operation: GattOperation) {
        if (operation !== currentOperation) {
            return
        }

        // An operation that cannot run on this gatt is skipped without any callback, and the queue
        // moves on.
        if (!operation.canRun(gatt)) {
            setCurrentOperation(null)
            drive()
            return
        }

        operation.execute(executor, gatt)

        if (!operation.hasCompletionCallback()) {
            // No Gatt callback will finish this operation, so move on right away.
            setCurrentOperation(null)
            drive()
        }
    }

    /**
     * Every change of current operation cancels the pending timeout, so a timer that has not fired
     * yet never will.
     */
    @Synchronized
    private fun setCurrentOperation(currentOperation: GattOperation?) {
        operationTimeout?.cancel()
        this.currentOperation = currentOperation
    }

    @Synchronized
    private fun cancelCurrentOperationBundle() {
        Timber.v("Canceling current Gatt operation bundle. Operation queue size before is %d", operations.size)
        currentOperation?.bundle?.let { bundle ->
            val iterator = bundle.operations
            for (bundledOperation in iterator) {
                operations.remove(bundledOperation)
            }
        }
        Timber.v("Operation queue size after canceling current operation bundle is %d", operations.size)
        setCurrentOperation(null)
        drive()
    }

    /**
     * Each call starts a new non-daemon Timer thread named GattOperationTimeout and schedules the
     * task once, after millis.
     */
    private fun createTimeout(millis: Long, action: TimerTask.() -> Unit): TimerTask {
        return Timer("GattOperationTimeout", false).let {
            timerTask(action).apply {
                it.schedule(this, millis)
            }
        }
    }

    private fun createBluetoothGattCallback(device: BluetoothDevice, operation: GattOperation) =
    object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            // Listeners hear every state change first, including ones with status 0x85.
            notifyConnectionStateChange(device.getAddress(), newState)

            // On status 0x85 the gatt is closed and forgotten without driving, so the current
            // operation stays set until its timeout cancels its bundle.
            if (status == 0x85) {
                Timber.e("Got the status 133 bug, closing Gatt")
                gatt.close()
                gatts.remove(device.getAddress())
                return
            }

            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Timber.i("Gatt connected to device %s", device.getAddress())
                val existing = gatts.putIfAbsent(device.getAddress(), gatt)
                if (existing != null && existing !== gatt) {
                    // The address already has a stored gatt, so this one is closed and its
                    // operation runs on the stored gatt.
                    gatt.close()
                    execute(existing, operation)
                    return
                }
                // The operation runs only after discovery completes, in onServicesDiscovered.
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Timber.i("Disconnected from Gatt server %s, newState: %d", device.getAddress(), newState)
                // Disconnecting abandons this device's in-flight operation. The next queued one reconnects
                // because the address is no longer in gatts.
                gatts.remove(device.getAddress())
                // Only an operation for this device is cleared; an operation for another device
                // stays current, and the drive below then returns at once.
                synchronized(this@GattManager) {
                    if (currentOperation?.device?.address == device.getAddress()) {
                        setCurrentOperation(null)
                    }
                }
                gatt.close()
                drive()
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            super.onServicesDiscovered(gatt, status)
            Timber.d("Services discovered: name = %s [%s], status = %d, services = %s",
                    gatt.getDevice().getName(),
                    gatt.getDevice().getAddress(),
                    status,
                    gatt.getServices().joinToString(prefix = "[", postfix = "]") { it.uuid.toString() }
            )
            // Waits 100 ms on the callback thread before running the operation; the discovery
            // status is logged but not checked.
            Thread.sleep(100)
            execute(gatt, operation)
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            Timber.v("Characteristic %s read from on device %s", characteristic.uuid, device.getAddress())
            super.onCharacteristicRead(gatt, characteristic, status)
            synchronized(this@GattManager) {
                val readOperation = currentOperation as? GattCharacteristicReadOperation ?: return
                readOperation.onRead(characteristic, status)
                // Read completion finishes the current operation. A reply that arrives when the
                // current operation is not a characteristic read is ignored.
                setCurrentOperation(null)
                drive()
            }
        }


        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            super.onCharacteristicWrite(gatt, characteristic, status)
            Timber.v("Characteristic %s written to on device %s", characteristic.uuid, device.getAddress())
            // A write completion finishes whatever operation is current, without checking its type
            // or device.
            setCurrentOperation(null)
            drive()
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            super.onCharacteristicChanged(gatt, characteristic)
            // The list is copied under the lock so listeners run outside it and may add or remove
            // listeners.
            val listeners = synchronized(this@GattManager) {
                characteristicChangeListeners[characteristic.uuid]?.toList()
            }
            listeners?.forEach({listener->
                listener.onCharacteristicChanged(device.address, characteristic)
            })
        }

        override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            super.onDescriptorRead(gatt, descriptor, status)
            Timber.v("Descriptor %s read from on device %s", descriptor.uuid, device.getAddress())
            synchronized(this@GattManager) {
                val readOperation = currentOperation as? GattDescriptorReadOperation ?: return
                readOperation.onRead(descriptor, status)
                // Read completion finishes the current operation. A reply that arrives when the
                // current operation is not a descriptor read is ignored.
                setCurrentOperation(null)
                drive()
            }
        }


        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            super.onDescriptorWrite(gatt, descriptor, status)
            Timber.v("Descriptor %s written to on device %s", descriptor.uuid, device.getAddress())
            // As with characteristic writes, this finishes the current operation whatever it is.
            setCurrentOperation(null)
            drive()
        }

    }

    private fun notifyConnectionStateChange(deviceAddress: String, newState: Int) {
        // A copy is walked: DeviceManager removes itself when it hears of a disconnect.
        connectionStateListeners.toList().forEach({ listener ->
            listener.onConnectionStateChanged(deviceAddress, newState)
        })
    }
}
