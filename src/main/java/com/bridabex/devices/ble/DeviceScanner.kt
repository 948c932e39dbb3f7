/*
 * Scans for Bluetooth LE devices for a set time and reports each one it sees to a listener, using
 * the LE scanner API on Android 5.0 and later and the older adapter LE scan API before that. A
 * scan runs as follows: scan() initializes the chosen implementation, then posts the start to the
 * executor, then schedules or posts the stop. The listener is passed from DeviceScanner to the
 * implementation and then to the platform callback, and the stop task clears it at the end. The
 * executor is always set by the builder, so every start and stop callback runs on its thread.
 */
package com.bridabex.devices.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Build
import android.os.ParcelUuid
import timber.log.Timber
import java.util.UUID

/**
 * The constructor is private, so instances come only from builder(). That is what guarantees
 * executor is non-null when scan() dereferences it.
 */
class DeviceScanner private constructor(
    bluetoothAdapterProvider: BluetoothAdapterProvider,
    deviceAddresses: Array<String>?, serviceUUIDs: Array<UUID>?) {

    private var impl: BleDeviceScannerImpl? = null
    /**
     * Inside run, listener resolves to the implementation's own field, so assigning here also
     * updates impl, including the null set at the end of stopScan.
     */
    private var listener: BleScannerActivityListener? = null
        set(value) {
            field = value
            impl?.run { listener = value }
        }

    /**
     * Milliseconds when the default MainThreadExecutor is used; zero or negative means the scan is
     * stopped right after it is started.
     */
    private var scanDuration: Long = 0
    private var executor: Executor? = null

    /**
     * Kept as a single instance so that stop() can remove exactly the task that scan() scheduled.
     */
    private val stopScanRunnable = Runnable { stopScan() }

    interface BleScannerActivityListener {

        fun onScanStarted()
        fun onScanFinished()
        fun onDeviceDetected(device: Device)
    }

    private abstract inner class BleDeviceScannerImpl(
        bluetoothAdapterProvider: BluetoothAdapterProvider,
        val deviceAddresses: Array<String>?,
        val serviceUUIDs: Array<UUID>?
    ) {

        abstract fun initialize()
        abstract fun startScan()
        abstract fun stopScan()

        var listener: BleScannerActivityListener? = null
        protected var bluetoothAdapter = bluetoothAdapterProvider.getBluetoothAdapter()
    }

    /**
     * Results arriving after stop have no listener and are dropped by the null checks.
     */
    private inner class CustomScanCallbackApi21 : ScanCallback() {

        var listener: BleScannerActivityListener? = null

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            listener?.let {
                val device = Device(result.device, result.rssi)
                Timber.v("BLE device detected: %s", device)
                listener?.onDeviceDetected(device)
            }
        }

        /**
         * Each result in a batch is reported separately, in list order.
         */
        override fun onBatchScanResults(results: List<ScanResult>) {
            listener?.let {
                for(result in results) {
                    val device = Device(result.device, result.rssi)
                    Timber.v("BLE device detected in batch scan: %s", device)
                    listener?.onDeviceDetected(device)
                }
            }
        }

        override fun onScanFailed(errorCode: Int) {
            Timber.w("onScanFailed: code " + errorCode)
        }
    }

    private inner class BleDeviceScannerImplApi21(
        bluetoothAdapterProvider: BluetoothAdapterProvider,
        deviceAddresses: Array<String>?,
        serviceUUIDs: Array<UUID>?
    ) : BleDeviceScannerImpl(bluetoothAdapterProvider, deviceAddresses, serviceUUIDs) {

        private var leScanner: BluetoothLeScanner? = null
        private var filters: List<ScanFilter> = emptyList()
        private var settings: ScanSettings? = null
        private var bluetoothScanCallbackApi21: CustomScanCallbackApi21? = null

        /**
         * Each address and each UUID gets its own ScanFilter. For example, 2 addresses and 1 UUID
         * give a list of 3 filters.
         */
        init {
            if (deviceAddresses != null) {
                filters = deviceAddresses.map { ScanFilter.Builder().setDeviceAddress(it).build() }
            }
            if (serviceUUIDs != null) {
                filters = filters.plus(serviceUUIDs.map { ScanFilter.Builder().setServiceUuid(ParcelUuid(it)).build() })
            }
        }

        override fun initialize() {
            // The scanner is read here, so initialize must run before startScan, or startScan
            // returns without scanning.
            leScanner = bluetoothAdapter?.bluetoothLeScanner
            settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
            bluetoothScanCallbackApi21 = CustomScanCallbackApi21()
        }

        override fun startScan() {
            if (bluetoothAdapter == null) {
                return
            }
            if (leScanner == null) {
                return
            }
            // The callback gets the listener current at start time; later changes to
            // DeviceScanner.listener do not reach it until the next start.
            bluetoothScanCallbackApi21?.listener = listener
            leScanner?.startScan(filters, settings, bluetoothScanCallbackApi21)
        }

        override fun stopScan() {
            if (bluetoothAdapter == null) {
                return
            }
            if (leScanner == null) {
                return
            }
            // A NullPointerException from stopping is logged instead of being propagated, and in
            // that case the callback's listener is not cleared.
            try {
                leScanner?.stopScan(bluetoothScanCallbackApi21)
                bluetoothScanCallbackApi21?.run { listener = null }
            } catch (e: NullPointerException) {
                Timber.w(e, "Failed to finish bluetooth scan")
            }
        }
    }

    /**
     * Address filtering is not passed to the platform here; it is done in the callback chosen by
     * initialize.
     */
    private inner class BleDeviceScannerImplApi18(
        bluetoothAdapterProvider: BluetoothAdapterProvider,
        deviceAddresses: Array<String>?,
        serviceUUIDs: Array<UUID>?
    ) : BleDeviceScannerImpl(bluetoothAdapterProvider, deviceAddresses, serviceUUIDs) {

        private var bluetoothScanCallbackApi18: CustomScanCallbackApi18Base? = null

        override fun initialize() {
            bluetoothScanCallbackApi18 = if (deviceAddresses != null) {
                CustomDeviceScanCallbackApi18(deviceAddresses)
            } else {
                CustomScanCallbackApi18()
            }
        }

        override fun startScan() {
            if (bluetoothAdapter == null) {
                return
            }
            bluetoothScanCallbackApi18?.listener = listener
            // Only the service UUIDs go to the platform call; device addresses are checked
            // afterwards in CustomDeviceScanCallbackApi18.
            bluetoothAdapter?.startLeScan(serviceUUIDs, bluetoothScanCallbackApi18)
        }

        override fun stopScan() {
            if (bluetoothAdapter == null) {
                return
            }
            bluetoothAdapter?.stopLeScan(bluetoothScanCallbackApi18)
            bluetoothScanCallbackApi18?.run { listener = null }
        }
    }

    private abstract inner class CustomScanCallbackApi18Base : BluetoothAdapter.LeScanCallback {

        var listener: BleScannerActivityListener? = null
    }

    private inner class CustomScanCallbackApi18 : CustomScanCallbackApi18Base() {

        override fun onLeScan(bluetoothDevice: BluetoothDevice, rssi: Int, scanRecord: ByteArray) {
            listener?.let {
                val device = Device(bluetoothDevice, rssi)
                Timber.v("BLE device detected: %s", device)
                listener?.onDeviceDetected(device)
            }
        }
    }

    private inner class CustomDeviceScanCallbackApi18(private val deviceAddresses: Array<String>) :
        CustomScanCallbackApi18Base() {

        /**
         * Addresses are compared ignoring case, and the loop breaks on the first match, so one
         * advertisement is reported at most once even if the array holds duplicates.
         */
        override fun onLeScan(bluetoothDevice: BluetoothDevice, rssi: Int, scanRecord: ByteArray) {
            for (deviceAddress in deviceAddresses) {
                if (deviceAddress.equals(bluetoothDevice.address, ignoreCase = true)) {
                    listener?.let {
                        val device = Device(bluetoothDevice, rssi)
                        Timber.v("BLE device detected: %s", device)
                        listener?.onDeviceDetected(device)
                    }
                    break
                }
            }
        }
    }

    interface Builder {

        fun setScanDuration(scanDuration: Long) : Builder
        fun setDeviceAddressFilter(deviceAddresses: Array<String>) : Builder
        fun setServiceUuidFilter(serviceUUIDs: Array<UUID>) : Builder
        fun setExecutor(executor: Executor) : Builder
        fun build(): DeviceScanner
    }

    private class BuilderImpl(private val bluetoothAdapterProvider: BluetoothAdapterProvider) : Builder {

        private var deviceAddresses: Array<String>? = null
        private var serviceUUIDs: Array<UUID>? = null
        /**
         * The default is 10 * 1000 = 10000, that is 10 seconds with MainThreadExecutor.
         */
        var duration: Long = DEFAULT_SCAN_DURATION
        private var executor: Executor? = null

        override fun setScanDuration(scanDuration: Long) : Builder {
            this.duration = scanDuration
            return this
        }

        override fun setDeviceAddressFilter(deviceAddresses: Array<String>) : Builder {
            this.deviceAddresses = deviceAddresses
            return this
        }

        override fun setServiceUuidFilter(serviceUUIDs: Array<UUID>) : Builder {
            this.serviceUUIDs = serviceUUIDs
            return this
        }
        override fun setExecutor(executor: Executor): Builder {
            this.executor = executor
            return this
        }

        override fun build(): DeviceScanner {
            return DeviceScanner(
                bluetoothAdapterProvider,
                deviceAddresses,
                serviceUUIDs).also { deviceScanner ->
                deviceScanner.scanDuration = duration
                // Falls back to a main-thread executor, so scanning and every listener callback
                // run on the main looper unless the caller sets another executor.
                deviceScanner.executor = executor ?: MainThreadExecutor()
            }
        }

        companion object {
            private const val DEFAULT_SCAN_DURATION: Long = (10 * 1000).toLong()
        }
    }
    /**
     * The start task is posted before the stop task is scheduled. With a duration of 0 or less, a
     * stop is posted immediately after the start instead of being scheduled.
     */
    fun scan(listener: BleScannerActivityListener) {
        // Builds a fresh callback (and on API 21+ re-reads the LE scanner) on every call, so each
        // scan uses a new platform callback.
        initialize()
        this.listener = listener

        startScan()
        if (scanDuration > 0) {
            // Relies on the builder having set the executor.
            executor!!.executeDelayed(stopScanRunnable, scanDuration)
        } else {
            stopScan()
        }
    }

    fun stop() {
        // Cancels the pending timed stop first, so it cannot fire later and stop a scan started
        // afterwards.
        executor?.cancelDelayedExecution(stopScanRunnable)
        stopScan()
    }

    private fun initialize() {
        impl?.initialize()
    }

    private fun startScan() {
        Timber.d("Starting BLE device scan")
        // The start is only posted here; impl.startScan and onScanStarted run later on the
        // executor's thread.
        executor?.execute(Runnable {
            Timber.d("Starting BLE device scan actually: impl = %s, listener = %s", impl, listener)
            impl?.startScan()
            listener?.onScanStarted()
        })
    }

    private fun stopScan() {
        Timber.d("Stopping BLE device scan")
        executor?.execute(Runnable {
            Timber.d("Stopping BLE device scan actually: impl = %s, listener = %s", impl, listener)
            impl?.stopScan()
            listener?.onScanFinished()
            // Clearing the listener also clears impl.listener through the setter, so the next scan
            // must pass a listener again.
            listener = null
        })
    }

    init {
        // LOLLIPOP is API level 21, so devices below that use the adapter's startLeScan/stopLeScan
        // path.
        impl = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ->
                BleDeviceScannerImplApi21(bluetoothAdapterProvider, deviceAddresses, serviceUUIDs)
            else -> BleDeviceScannerImplApi18(bluetoothAdapterProvider, deviceAddresses, serviceUUIDs)
        }
    }

    companion object {
        /**
         * Init builder
         * @param bluetoothAdapterProvider Provides native BT adapter
         */
        fun builder(bluetoothAdapterProvider: BluetoothAdapterProvider): DeviceScanner.Builder = BuilderImpl(bluetoothAdapterProvider)
    }


}
