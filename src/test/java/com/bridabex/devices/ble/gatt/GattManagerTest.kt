/*
 * Drives GattManager under Robolectric's Bluetooth shadows against one fake device, with work
 * handed to the main looper through MainThreadExecutor. Each test queues work before calling
 * connect, which runs the posted connect, offers services to the shadow gatt and reports the
 * connected state. The looper has to be idled for queued work to run. One test follows
 * DeviceManager through notification setup, a battery read and a disconnect. The other uses bare
 * GattOperation steps to check how the queue advances past an operation that never completes.
 */
package com.bridabex.devices.ble.gatt

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.os.Looper
import com.bridabex.devices.ble.BluetoothGattConnectionCompat
import com.bridabex.devices.ble.BluetoothLeUUIDs
import com.bridabex.devices.ble.DeviceManager
import com.bridabex.devices.ble.DeviceManagerListener
import com.bridabex.devices.ble.Executor
import com.bridabex.devices.ble.MainThreadExecutor
import com.bridabex.devices.ble.gatt.operations.GattOperation
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GattManagerTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The name is set on the shadow, so any code reading the device name gets OW-CB3.
     */
    private val device: BluetoothDevice = context.getSystemService(BluetoothManager::class.java)
        .adapter.getRemoteDevice("AA:BB:CC:DD:EE:01").also { shadowOf(it).setName("OW-CB3") }
    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh manager and queue.
     */
    private val gattManager = GattManager.create(BluetoothGattConnectionCompat(context), MainThreadExecutor())

    /**
     * Each characteristic can notify and be read, and carries the client config descriptor that
     * the first test expects to find written.
     */
    private fun service(uuid: UUID, vararg characteristics: UUID) =
        BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            for (characteristicUuid in characteristics) {
                addCharacteristic(BluetoothGattCharacteristic(characteristicUuid,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_READ,
                    BluetoothGattCharacteristic.PERMISSION_READ).apply {
                    addDescriptor(BluetoothGattDescriptor(BluetoothLeUUIDs.CLIENT_CONFIG_CHARACTERISTIC,
                        BluetoothGattDescriptor.PERMISSION_WRITE))
                })
            }
        }

    /** Runs the posted connect, lets the device offer the services and reports the connection. */
    private fun connect(vararg services: BluetoothGattService): BluetoothGatt {
        // Runs the connect that was posted to the main looper, so the shadow device now has its
        // gatt.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test if the connect opened no gatt or more than one.
        val gatt = shadowOf(device).bluetoothGatts.single()
        for (service in services) {
            // These are set up before the connected state is reported, so whatever the connection
            // callback starts finds them in place.
            shadowOf(gatt).addDiscoverableService(service)
            // Lets the shadow accept setCharacteristicNotification for each characteristic.
            service.characteristics.forEach { shadowOf(gatt).allowCharacteristicNotification(it) }
        }
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        // Idles again so work posted by the connection change runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return gatt
    }

    @Test
    fun connectEnablesEachNotificationInTurnReadsTheBatteryAndHearsTheDisconnect() {
        // The listener records only battery levels and the disconnect, the two results this test
        // checks.
        val batteryLevels = mutableListOf<Short>()
        var disconnected = false
        val listener = object : DeviceManagerListener {
            override fun onDisconnecting(address: String) {}
            override fun onDisconnected(address: String) { disconnected = true }
            override fun onConnected(address: String) {}
            override fun onConnecting(address: String) {}
            override fun onECGPacketReceived(address: String, values: ShortArray, sequenceNumber: Short) {}
            override fun onOmegaPacketReceived(address: String, values: ShortArray, sequenceNumber: Short) {}
            override fun onSensorStatusUpdated(address: String, ecgNoiseLevel: Short, omegaNoiseLevel: Short) {}
            override fun onBatteryLevelUpdated(address: String, batteryLevel: Short) { batteryLevels.add(batteryLevel) }
            override fun onHeartRateUpdated(address: String, heartRate: Short) {}
        }
        // The connect is only posted here; nothing reaches a gatt until connect() below idles the
        // looper.
        DeviceManager(gattManager, device, listener).connect(useOmega = false)
        val services = listOf(
            service(BluetoothLeUUIDs.ECG_SERVICE, BluetoothLeUUIDs.ECG_CHARACTERISTIC),
            service(BluetoothLeUUIDs.SENSOR_STATUS_SERVICE, BluetoothLeUUIDs.SENSOR_STATUS_CHARACTERISTIC),
            service(BluetoothLeUUIDs.HEAR_RATE_SERVICE, BluetoothLeUUIDs.HEART_RATE_CHARACTERISTIC),
            service(BluetoothLeUUIDs.BATTERY_SERVICE, BluetoothLeUUIDs.BATTERY_CHARACTERISTIC)
        )
        // The battery characteristic holds 87, which the read must pass to the listener.
        services[3].characteristics[0].value = byteArrayOf(87)

        connect(*services.toTypedArray())
        // The heart rate operation waits 500 ms before its gatt calls.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))

        // Each service's single characteristic must have had its client config descriptor written
        // with the enable value.
        for (service in services) {
            assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
                service.characteristics[0].getDescriptor(BluetoothLeUUIDs.CLIENT_CONFIG_CHARACTERISTIC).value)
        }
        // Exactly one report of 87; a second read or notification would add another entry.
        assertEquals(listOf<Short>(87), batteryLevels)

        // No idle follows, so this passes only if the disconnect reaches the listener within this
        // call.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED)
        assertTrue(disconnected)
    }

    @Test
    fun anOperationWithoutCompletionHoldsTheQueueUntilItsTimeoutDropsTheRestOfItsBundle() {
        // A concurrent list, because the polling loop below reads it while a step may be started
        // from another thread.
        val started = CopyOnWriteArrayList<String>()
        // A step records its name when run. Unless completesAtOnce is set, it declares a
        // completion callback, yet nothing in it ever completes, so only its timeout can end it.
        class Step(val name: String, timeoutInMillis: Long, val completesAtOnce: Boolean = false) :
            GattOperation(device, timeoutInMillis) {
            override fun execute(executor: Executor, gatt: BluetoothGatt) { started.add(name) }
            override fun hasCompletionCallback() = !completesAtOnce
        }
        // Queued before connecting; it completes at once, so it does not hold back what follows.
        gattManager.queue(Step("open", 10_000, completesAtOnce = true))
        connect(service(BluetoothLeUUIDs.ECG_SERVICE))

        // a times out after 200 ms; b shares a's bundle, and c has a bundle of its own.
        gattManager.queue(GattOperationBundle().addOperation(Step("a", 200)).addOperation(Step("b", 10_000)))
        gattManager.queue(GattOperationBundle().addOperation(Step("c", 10_000)))
        // Right after queueing only a has started; its missing completion holds back both b and c.
        assertEquals(listOf("open", "a"), started)

        // The loop never idles the main looper, so a's 200 ms timeout must fire on its own in real
        // time, within 5 s.
        val deadline = System.currentTimeMillis() + 5_000
        while (started.size < 3 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // c has started and b is absent: the timeout ended a's bundle without running b, and the
        // queue moved on to c's bundle.
        assertEquals(listOf("open", "a", "c"), started)
    }
}
