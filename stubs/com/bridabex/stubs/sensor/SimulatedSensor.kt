/*
 * Stand-in for the Bluetooth LE chest sensor the app pairs with and measures from (the OW-CB02 and
 * OW-CB03 models that devices/ble/DeviceTypes knows by name). No radio and no body: it plays the
 * sensor through Robolectric's Bluetooth shadows, and the ECG is generated.
 *
 * - Scan: while it is not connected, it answers every LE scan the app has running whose filters
 *   match its address (or that has no filter) with a scan result at its rssi, ten times a second.
 * - GATT: it accepts the app's connection and offers one service per characteristic of the app's
 *   BluetoothLeUUIDs, each with its client configuration descriptor. ShadowBluetoothGatt completes
 *   the descriptor writes and the battery read.
 * - Notifications, only for the characteristics whose notifications the app has enabled: ECG at
 *   500 samples/s (a PQRST wave at heartRate, plus noise that grows with noiseLevel) packed in the
 *   OW-CB03 format that OwCb03EcgDataDecoder reads, the first packet of each connection being a
 *   start packet (losingEcgPackets drops every other one); DC (Omega) packets of one sample at
 *   omegaMillivolts, 10 a second (the rate the app's Omega graph is drawn for; its decoder
 *   reads any number of samples a packet); sensor status with noiseLevel and
 *   heart rate once a second; battery level once a minute. The ECG is always in the OW-CB03
 *   format, so a sensor to measure from takes an OW-CB3 or OW-CB03 name; other names serve scans.
 * - Time is the sensor's own: advanceSeconds() plays that span in 20 ms steps and moves the main
 *   looper's clock along, running what the app posted meanwhile. With several sensors, each
 *   advance moves the clock, so advance the one that matters.
 *
 * The phone's side is the test's to set: FEATURE_BLUETOOTH_LE
 * (shadowOf(packageManager).setSystemFeature) and the adapter on (shadowOf(adapter).setEnabled).
 */
package com.bridabex.stubs.sensor

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.bridabex.devices.ble.BluetoothLeUUIDs
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Random
import java.util.UUID
import kotlin.math.PI
import kotlin.math.exp
import kotlin.math.roundToInt
import kotlin.math.sin

class SimulatedSensor(context: Context, name: String = "OW-CB3", address: String = "C0:FF:EE:00:00:01") {

    private val adapter = context.getSystemService(BluetoothManager::class.java).adapter
    private val device: BluetoothDevice = adapter.getRemoteDevice(address)

    /** Beats per minute, for the ECG wave and the heart rate packets. */
    private val heartRate = 60
    /** 0..100, sent in the status packets; the ECG gets noisier with it. */
    var noiseLevel = 3
    private val batteryLevel = 87
    /** Signal strength in dBm that its scan results carry. */
    var rssi = -60
    /** The DC (Omega) level in mV; electrodes off the skin read far outside the app's ±80 mV. */
    var omegaMillivolts = 25.0
    /** While true, every other ECG packet is lost on the way, its sequence number skipped. */
    var losingEcgPackets = false

    private var inRange = true
    private var gatt: BluetoothGatt? = null
    private var ticks = 0L
    private var ecgSamples = 0L
    private val random = Random(1)
    private var ecgEncoder = EcgEncoder()
    private var omegaCounter = 0
    private var ecgPackets = 0L

    init {
        shadowOf(device).setName(name)
        shadowOf(device).setGattConnectionInterceptor { newGatt -> accept(newGatt) }
    }

    /** Plays this many seconds of the sensor. */
    fun advanceSeconds(seconds: Double) {
        repeat((seconds * 1000 / TICK_MILLIS).roundToInt()) { tick() }
    }

    /** The sensor goes out of range: the connection drops and it answers no more scans. */
    fun lose() {
        inRange = false
        connectedGatt()?.let { shadowOf(it).notifyDisconnection(device.address) }
    }

    private fun accept(newGatt: BluetoothGatt) {
        if (!inRange) return
        gatt = newGatt
        ecgEncoder = EcgEncoder()
        omegaCounter = 0
        for ((serviceUuid, characteristicUuid) in SERVICES) {
            val properties = BluetoothGattCharacteristic.PROPERTY_NOTIFY or
                if (characteristicUuid == BluetoothLeUUIDs.BATTERY_CHARACTERISTIC) BluetoothGattCharacteristic.PROPERTY_READ else 0
            val characteristic = BluetoothGattCharacteristic(characteristicUuid, properties, BluetoothGattCharacteristic.PERMISSION_READ)
            characteristic.addDescriptor(BluetoothGattDescriptor(BluetoothLeUUIDs.CLIENT_CONFIG_CHARACTERISTIC,
                BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
            if (characteristicUuid == BluetoothLeUUIDs.BATTERY_CHARACTERISTIC) characteristic.value = byteArrayOf(batteryLevel.toByte())
            val service = BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
            service.addCharacteristic(characteristic)
            shadowOf(newGatt).addDiscoverableService(service)
            shadowOf(newGatt).allowCharacteristicNotification(characteristic)
        }
        // The link comes up a moment after the request, as over the air.
        Handler(Looper.getMainLooper()).post { shadowOf(newGatt).notifyConnection(device.address) }
    }

    private fun connectedGatt() = gatt?.takeIf { shadowOf(it).isConnected && !shadowOf(it).isClosed }

    private fun tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TICK_MILLIS))
        ticks++
        if (connectedGatt() == null) {
            if (inRange && ticks % 5 == 0L) advertise()
            ecgSamples += SAMPLES_PER_TICK
            return
        }
        val ecgOn = isEnabled(BluetoothLeUUIDs.ECG_CHARACTERISTIC)
        repeat(SAMPLES_PER_TICK) {
            val sample = ecgSample(ecgSamples++ / ECG_SAMPLES_PER_SECOND)
            if (ecgOn) ecgEncoder.add(sample)
        }
        for (packet in ecgEncoder.takePackets()) {
            if (!losingEcgPackets || ecgPackets++ % 2 == 0L) send(BluetoothLeUUIDs.ECG_CHARACTERISTIC, packet)
        }
        if (ticks % 5 == 0L) send(BluetoothLeUUIDs.OMEGA_CHARACTERISTIC, omegaPacket())
        if (ticks % 50 == 0L) {
            send(BluetoothLeUUIDs.SENSOR_STATUS_CHARACTERISTIC, byteArrayOf(0, 0, noiseLevel.toByte(), 0))
            send(BluetoothLeUUIDs.HEART_RATE_CHARACTERISTIC, byteArrayOf(0, heartRate.toByte()))
        }
        if (ticks % 3000 == 0L) send(BluetoothLeUUIDs.BATTERY_CHARACTERISTIC, byteArrayOf(batteryLevel.toByte()))
    }

    private fun advertise() {
        val scanner = adapter.bluetoothLeScanner ?: return
        val result = ScanResult(device, null, rssi, SystemClock.elapsedRealtimeNanos())
        for (scan in shadowOf(scanner).activeScans.toList()) {
            if (scan.scanFilters().isEmpty() || scan.scanFilters().any { it.matches(result) }) {
                scan.scanCallback()?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
            }
        }
    }

    private fun characteristic(uuid: UUID) = gatt?.services?.firstNotNullOfOrNull { it.getCharacteristic(uuid) }

    private fun isEnabled(uuid: UUID) = characteristic(uuid)?.getDescriptor(BluetoothLeUUIDs.CLIENT_CONFIG_CHARACTERISTIC)
        ?.value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)

    private fun send(uuid: UUID, value: ByteArray) {
        val gatt = connectedGatt() ?: return
        val characteristic = characteristic(uuid) ?: return
        // The value stays for reads. As the platform does from API 33, the three-argument callback
        // gets the notification.
        characteristic.value = value
        if (isEnabled(uuid)) shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, characteristic, value)
    }

    /** Microvolts at time t (s): P, Q, R, S and T waves of the beats around t, baseline wander, noise. */
    private fun ecgSample(t: Double): Int {
        var value = 40 * sin(2 * PI * 0.2 * t) + (random.nextDouble() * 2 - 1) * noiseLevel * 8
        val beat = 60.0 / heartRate
        val sinceR = t % beat
        for (s in doubleArrayOf(sinceR, sinceR - beat)) {
            for ((amplitude, centre, width) in PQRST) {
                value += amplitude * exp(-0.5 * ((s - centre) / width) * ((s - centre) / width))
            }
        }
        return value.roundToInt()
    }

    /** Header, one big-endian DC sample (about omegaMillivolts, in units of 0.07091054 mV), a spare byte. */
    private fun omegaPacket(): ByteArray {
        val packet = ByteArray(4)
        packet[0] = (omegaCounter shl 3).toByte()
        omegaCounter = (omegaCounter + 1) and 0x1F
        val millivolts = omegaMillivolts + 2 * sin(2 * PI * (ticks * TICK_MILLIS / 1000.0) / 30)
        val raw = (millivolts / 0.07091054).roundToInt()
        packet[1] = (raw shr 8).toByte()
        packet[2] = raw.toByte()
        return packet
    }

    /**
     * OW-CB03 ECG packets: byte 0 holds a 5-bit counter (bits 7..3) and the start flag (0x04). The
     * start packet carries the first sample in bytes 1-2 (big-endian); after it every sample is a
     * delta code, least significant bit first, running on from packet to packet: flag 0 and 5 bits
     * of delta + 16, or flag 1 and 11 bits of delta + 1024.
     */
    private class EcgEncoder {
        private var counter = 0
        private var previous: Int? = null
        private var first = 0
        private var bits = 0
        private var bitCount = 0
        private val bytes = mutableListOf<Byte>()
        private val packets = mutableListOf<ByteArray>()
        private var started = false

        fun add(sample: Int) {
            val last = previous
            if (last == null) {
                first = sample.coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt())
                previous = first
                return
            }
            val delta = (sample - last).coerceIn(-1024, 1023)
            previous = last + delta
            if (delta in -16..15) append((delta + 16) shl 1, 6) else append(((delta + 1024) shl 1) or 1, 12)
        }

        fun takePackets(): List<ByteArray> = packets.toList().also { packets.clear() }

        private fun append(code: Int, width: Int) {
            bits = bits or (code shl bitCount)
            bitCount += width
            while (bitCount >= 8) {
                bytes.add(bits.toByte())
                bits = bits ushr 8
                bitCount -= 8
            }
            val payload = if (started) 19 else 17
            if (bytes.size >= payload) {
                val packet = ByteArray(20)
                packet[0] = ((counter shl 3) or (if (started) 0 else 0x04)).toByte()
                var position = 1
                if (!started) {
                    packet[1] = (first shr 8).toByte()
                    packet[2] = first.toByte()
                    position = 3
                }
                for (i in 0 until payload) packet[position + i] = bytes[i]
                bytes.subList(0, payload).clear()
                packets.add(packet)
                counter = (counter + 1) and 0x1F
                started = true
            }
        }
    }

    private companion object {
        const val TICK_MILLIS = 20L
        const val ECG_SAMPLES_PER_SECOND = 500.0
        const val SAMPLES_PER_TICK = 10
        val SERVICES = listOf(
            BluetoothLeUUIDs.ECG_SERVICE to BluetoothLeUUIDs.ECG_CHARACTERISTIC,
            BluetoothLeUUIDs.DC_SERVICE to BluetoothLeUUIDs.OMEGA_CHARACTERISTIC,
            BluetoothLeUUIDs.SENSOR_STATUS_SERVICE to BluetoothLeUUIDs.SENSOR_STATUS_CHARACTERISTIC,
            BluetoothLeUUIDs.HEAR_RATE_SERVICE to BluetoothLeUUIDs.HEART_RATE_CHARACTERISTIC,
            BluetoothLeUUIDs.BATTERY_SERVICE to BluetoothLeUUIDs.BATTERY_CHARACTERISTIC
        )
        /** Microvolts, seconds from the R peak, width in seconds. */
        val PQRST = listOf(
            Triple(150.0, -0.2, 0.025), Triple(-120.0, -0.035, 0.01), Triple(1100.0, 0.0, 0.011),
            Triple(-250.0, 0.035, 0.011), Triple(300.0, 0.25, 0.045)
        )
    }
}
