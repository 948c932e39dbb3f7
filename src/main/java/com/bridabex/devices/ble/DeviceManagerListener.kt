package com.bridabex.devices.ble

/**
 * Listens for events happening on a particular bluetooth device.
 */
interface DeviceManagerListener {
  /**
   * The four state callbacks mirror BluetoothProfile states. onDisconnected comes before
   * DeviceManager stops listening.
   */
  fun onDisconnecting(address: String)
  fun onDisconnected(address: String)
  fun onConnected(address: String)
  fun onConnecting(address: String)

  /**
   * @param address the mac address of the sender
   */
  fun onECGPacketReceived(address: String, values: ShortArray, sequenceNumber : Short)
  /**
   * @param address the mac address of the sender
   */
  fun onOmegaPacketReceived(address: String, values: ShortArray, sequenceNumber : Short)
  /**
   * These receive status bytes 2 and 3 of the packet, signed.
   */
  fun onSensorStatusUpdated(address: String, ecgNoiseLevel: Short, omegaNoiseLevel: Short)
  fun onBatteryLevelUpdated(address: String, batteryLevel: Short)
  fun onHeartRateUpdated(address: String, heartRate : Short)
}
