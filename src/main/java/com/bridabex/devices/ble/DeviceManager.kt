/*
 * Manages one BLE device on top of a shared GattManager: connect registers this object for
 * connection-state and per-characteristic change callbacks, then queues one bundle that enables
 * notifications and reads the battery level. Incoming notifications and reads come back through
 * onCharacteristicChanged and onCharacteristicRead, are routed by characteristic UUID to a parser,
 * and are forwarded to the DeviceManagerListener tagged with the device address. disconnect
 * cancels pending work and queues a disconnect. When GattManager reports the disconnected state,
 * every listener this object registered is removed, so a later connect has to register them again,
 * which connect does.
 */
package com.bridabex.devices.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile

import com.bridabex.devices.ble.gatt.CharacteristicChangeListener
import com.bridabex.devices.ble.gatt.GattCharacteristicReadCallback
import com.bridabex.devices.ble.gatt.GattManager
import com.bridabex.devices.ble.gatt.GattOperationBundle
import com.bridabex.devices.ble.gatt.decoders.EcgDataDecoder
import com.bridabex.devices.ble.gatt.decoders.EcgDataDecoderProvider
import com.bridabex.devices.ble.gatt.decoders.OmegaDataDecoder
import com.bridabex.devices.ble.gatt.decoders.UniversalOmegaDataDecoder
import com.bridabex.devices.ble.gatt.operations.GattCharacteristicReadOperation
import com.bridabex.devices.ble.gatt.operations.GattDisconnectOperation
import com.bridabex.devices.ble.gatt.operations.GattSetNotificationOperation

import java.util.UUID

import timber.log.Timber

/**
 * The [DeviceManager] is responsible for connecting, disconnecting and extracting data from the
 * GATT characteristics that we are interested in.
 */
class DeviceManager(
  private val gattManager: GattManager,
  private val bluetoothDevice: BluetoothDevice,
  private val listener: DeviceManagerListener) :
  CharacteristicChangeListener,
  GattCharacteristicReadCallback,
  GattManager.ConnectionStateChangeListener {

  /**
   * The ECG decoder is chosen once, at construction, from the device's name, so every ECG packet
   * from this manager goes through the same decoder.
   */
  private val ecgDecoder: EcgDataDecoder = EcgDataDecoderProvider.provideDecoder(bluetoothDevice.name)
  /**
   * Unlike the ECG decoder, the omega decoder is the same for every device name.
   */
  private val omegaDecoder: OmegaDataDecoder = UniversalOmegaDataDecoder()

  /**
   * Listeners are registered while the bundle is being built, before it is queued, so they are
   * already in place by the time the queued operations enable notifications; useOmega only decides
   * whether the omega notification and listener are added.
   */
  fun connect(useOmega: Boolean) {

    // Add a listener for connection state changes based on which we can notify our listener
    gattManager.addConnectionStateChangeListener(this)

    // Once connected, we will need to set notification on certain characteristics
    val operationBundle =
      GattOperationBundle().apply {
        // Set up ECG notifications
        addOperation(
          GattSetNotificationOperation(
            bluetoothDevice,
            BluetoothLeUUIDs.ECG_SERVICE,
            BluetoothLeUUIDs.ECG_CHARACTERISTIC,
            BluetoothLeUUIDs.CLIENT_CONFIG_CHARACTERISTIC,
            true
          )
        )
        // Inside apply, plain this is the bundle, so the qualified this@DeviceManager is needed to
        // register this object as the listener.
        gattManager.addCharacteristicChangeListener(BluetoothLeUUIDs.ECG_CHARACTERISTIC, this@DeviceManager)

        // Set up dc notifications (omega-wave readings)
        if (useOmega) {
          addOperation(
            GattSetNotificationOperation(
              bluetoothDevice,
              BluetoothLeUUIDs.DC_SERVICE,
              BluetoothLeUUIDs.OMEGA_CHARACTERISTIC,
              BluetoothLeUUIDs.CLIENT_CONFIG_CHARACTERISTIC,
              true
            )
          )
          gattManager.addCharacteristicChangeListener(BluetoothLeUUIDs.OMEGA_CHARACTERISTIC, this@DeviceManager)
        }

        // Request to receive the sensor status characteristic
        addOperation(
          GattSetNotificationOperation(
            bluetoothDevice,
            BluetoothLeUUIDs.SENSOR_STATUS_SERVICE,
            BluetoothLeUUIDs.SENSOR_STATUS_CHARACTERISTIC,
            BluetoothLeUUIDs.CLIENT_CONFIG_CHARACTERISTIC,
            true
          )
        )
        gattManager.addCharacteristicChangeListener(
          BluetoothLeUUIDs.SENSOR_STATUS_CHARACTERISTIC,
          this@DeviceManager
        )

        // Request to receive notifications for heart rate
        addOperation(
          GattSetNotificationOperation(
            bluetoothDevice,
            BluetoothLeUUIDs.HEAR_RATE_SERVICE,
            BluetoothLeUUIDs.HEART_RATE_CHARACTERISTIC,
            BluetoothLeUUIDs.CLIENT_CONFIG_CHARACTERISTIC,
            true,
            500
          )
        )
        gattManager.addCharacteristicChangeListener(
          BluetoothLeUUIDs.HEART_RATE_CHARACTERISTIC,
          this@DeviceManager
        )

        // Once connected, we also want to read the battery level and listen for change events
        addOperation(
          GattSetNotificationOperation(
            bluetoothDevice,
            BluetoothLeUUIDs.BATTERY_SERVICE,
            BluetoothLeUUIDs.BATTERY_CHARACTERISTIC,
            BluetoothLeUUIDs.CLIENT_CONFIG_CHARACTERISTIC,
            true
          )
        )
        gattManager.addCharacteristicChangeListener(BluetoothLeUUIDs.BATTERY_CHARACTERISTIC, this@DeviceManager)
        // Notifications only arrive when the value changes, so this explicit read supplies an
        // initial battery level; its result comes back through onCharacteristicRead.
        addOperation(
          GattCharacteristicReadOperation(
            bluetoothDevice,
            BluetoothLeUUIDs.BATTERY_SERVICE,
            BluetoothLeUUIDs.BATTERY_CHARACTERISTIC,
            this@DeviceManager
          )
        )
      }
    // Nothing is sent to the device until the bundle is handed to GattManager here.
    gattManager.queue(operationBundle)
  }

  fun disconnect() {
    val operationBundle = GattOperationBundle()
    operationBundle.addOperation(GattDisconnectOperation(bluetoothDevice))
    // The disconnect bundle is queued only after cancel has run, so it is not added to the queue
    // until cancel has been applied to the pending work.
    gattManager.cancel()
    gattManager.queue(operationBundle)
  }

  override fun onCharacteristicChanged(
    deviceAddress: String,
    characteristic: BluetoothGattCharacteristic
  ) {
    val data = characteristic.value
    val characteristicUuid = characteristic.uuid

    // Parse data according to type
    when (characteristicUuid) {
      // A UUID with no branch here is ignored.
      BluetoothLeUUIDs.ECG_CHARACTERISTIC -> {
        processECGData(data)
      }
      BluetoothLeUUIDs.OMEGA_CHARACTERISTIC -> {
        processOmegaData(data)
      }
      BluetoothLeUUIDs.SENSOR_STATUS_CHARACTERISTIC -> {
        processSensorStatus(data)
      }
      // Heart rate gets the whole characteristic rather than its bytes, because it is parsed with
      // getIntValue at format-dependent offsets.
      BluetoothLeUUIDs.HEART_RATE_CHARACTERISTIC -> {
        processHeartRateData(characteristic)
      }
      BluetoothLeUUIDs.BATTERY_CHARACTERISTIC -> {
        processBatteryLevelData(data)
      }
    }
  }

  override fun onCharacteristicRead(
    characteristicUuid: UUID,
    value: ByteArray,
    status: Int
  ) {
    // Failed reads are dropped, and only the battery characteristic is handled on a successful
    // read.
    if (status == BluetoothGatt.GATT_SUCCESS) {
      when (characteristicUuid) {
        BluetoothLeUUIDs.BATTERY_CHARACTERISTIC -> {
          processBatteryLevelData(value)
        }
      }
    }
  }

  private fun processECGData(data: ByteArray) {
    if (data.isEmpty()) return
    // The sequence number is the first byte shifted right by three, after sign extension: 0x2B
    // (43) gives 5, while 0xF8 (-8) gives -1; the whole array, first byte included, still goes to
    // the decoder.
    val r = data[0].toInt() shr 3
    val ecgReading = ecgDecoder.decode(data)
    listener.onECGPacketReceived(
      bluetoothDevice.address,
      ecgReading,
      r.toShort()
    )
  }

  private fun processOmegaData(data: ByteArray) {
    if (data.isEmpty()) return
    // Same sequence-number rule as ECG: first byte, sign-extended, shifted right by three.
    val r = data[0].toInt() shr 3
    val omegaReading = omegaDecoder.decode(data)
    listener.onOmegaPacketReceived(
      bluetoothDevice.address,
      omegaReading,
      r.toShort()
    )
  }

  private fun processSensorStatus(data: ByteArray) {
    if (data.isEmpty()) return
    // Bytes 2 and 3 are passed as the listener's ecgNoiseLevel and omegaNoiseLevel; being signed
    // bytes, 0xFF arrives as -1. The empty check covers only length zero.
    val sensorOff = data[2]
    val sensorLooseFixed = data[3]
    listener.onSensorStatusUpdated(
      bluetoothDevice.address,
      sensorOff.toShort(),
      sensorLooseFixed.toShort()
    )
  }

  private fun processHeartRateData(heartRateCharacteristic: BluetoothGattCharacteristic) {
    // Heart rate flags and values are first 2 bytes
    // -> Determine the format of the data
    val flag = heartRateCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)!!
    // Bit 0 of the flags byte selects the value width, as in the standard Heart Rate Measurement
    // layout: flags 0x01 read a little-endian UINT16 from bytes 1–2, flags 0x00 read a UINT8 from
    // byte 1. getIntValue returns null when the value is too short, and !! then throws.
    val format =
      if (flag and 0x01 != 0) BluetoothGattCharacteristic.FORMAT_UINT16
      else BluetoothGattCharacteristic.FORMAT_UINT8
    // -> Heart rate is in the 2nd byte
    val heartRate = heartRateCharacteristic.getIntValue(format, 1)!!
    // A UINT16 value above 32767 wraps to a negative number when converted to Short.
    listener.onHeartRateUpdated(
      bluetoothDevice.address,
      heartRate.toShort()
    )
  }

  private fun processBatteryLevelData(data: ByteArray) {
    // Byte 0 is used as is; as a signed byte, values above 127 become negative, while the 0–100
    // percentage range fits.
    val batteryLevel = data[0]
    listener.onBatteryLevelUpdated(
      bluetoothDevice.address,
      batteryLevel.toShort()
    )
  }

  override fun onConnectionStateChanged(deviceAddress: String, newState: Int) {
    when (newState) {
      // The listener hears about the disconnect before the five characteristic listeners and this
      // connection-state listener are removed. Because this object removes itself here, no later
      // state changes reach it until connect is called again.
      BluetoothProfile.STATE_DISCONNECTED -> {
        Timber.d("Remove characteristic change listeners")
        listener.onDisconnected(deviceAddress)
        gattManager.apply {
          removeCharacteristicChangeListener(BluetoothLeUUIDs.ECG_CHARACTERISTIC, this@DeviceManager)
          removeCharacteristicChangeListener(BluetoothLeUUIDs.OMEGA_CHARACTERISTIC, this@DeviceManager)
          removeCharacteristicChangeListener(BluetoothLeUUIDs.SENSOR_STATUS_CHARACTERISTIC, this@DeviceManager)
          removeCharacteristicChangeListener(BluetoothLeUUIDs.HEART_RATE_CHARACTERISTIC, this@DeviceManager)
          removeCharacteristicChangeListener(BluetoothLeUUIDs.BATTERY_CHARACTERISTIC, this@DeviceManager)
          removeConnectionStateChangeListener(this@DeviceManager)
        }
      }
      // The remaining states are only forwarded, and any other state value is ignored.
      BluetoothProfile.STATE_CONNECTED -> listener.onConnected(deviceAddress)
      BluetoothProfile.STATE_DISCONNECTING -> listener.onDisconnecting(deviceAddress)
      BluetoothProfile.STATE_CONNECTING -> listener.onConnecting(deviceAddress)
    }
  }
}
