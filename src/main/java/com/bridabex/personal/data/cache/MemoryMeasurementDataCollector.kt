package com.bridabex.personal.data.cache

import com.bridabex.personal.data.MeasurementDataCollector
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The [MemoryMeasurementDataCollector] is an implementation of [MeasurementDataCollector] that collects measurement data of a single measurement in memory.
 *
 * It will consume the received values as little memory as possible by immediately storing them in a [ByteArrayOutputStream].
 */
internal class MemoryMeasurementDataCollector : MeasurementDataCollector {
    /**
     * [ByteArrayOutputStream] to collect ECG data
     */
    private val ecgOutputStream = ByteArrayOutputStream()

    /**
     * [ByteArrayOutputStream] to collect Omega data
     */
    private val omegaOutputStream = ByteArrayOutputStream()

    /**
     * indicates if Omega measurement data has been collected
     */
    private var omegaCollected = false

    /**
     * Retrieves the ECG data of a measurement
     */
    override val ecgData: ByteArray
        get() = convertToByteArray(ecgOutputStream)

    /**
     * Retrieves the Omega data of a measurement (if Omega data has been collected)
     */
    override val omegaData: ByteArray?
        get() =
            if (omegaCollected) {
                // toByteArray copies the whole buffer on every read, so each access allocates the
                // full measurement again.
                convertToByteArray(omegaOutputStream)
            } else {
                // Null means no Omega values were ever added since creation or the last reset.
                null
            }

    /**
     * indicates wether Omega measurement data has been collected
     */
    override val isOmegaCollected: Boolean
        get() = omegaCollected

    /**
     * Adds a [ShortArray] of ECG [values] to the [ByteArrayOutputStream] of this instance.
     * @param values - The [ShortArray] of ECG [values]
     */
    override fun addEcgValues(values: ShortArray) {
        // There is no flag for ECG, so ecgData is an empty array when nothing was added.
        writeValues(outputStream = ecgOutputStream, values = values)
    }

    /**
     * Adds a [ShortArray] of Omega [values] to the [ByteArrayOutputStream] of this instance.
     * @param values - The [ShortArray] of Omega [values]
     */
    override fun addOmegaValues(values: ShortArray) {
        // The flag is set even for an empty array, so omegaData then returns an empty array rather
        // than null.
        if (!omegaCollected) {
            omegaCollected = true
        }
        writeValues(outputStream = omegaOutputStream, values = values)
    }

    /**
     * Resets the collected data of a measurement
     */
    override fun reset() {
        // Buffers are emptied and the flag is cleared, so omegaData returns null again until new
        // Omega values arrive.
        ecgOutputStream.reset()
        omegaOutputStream.reset()
        omegaCollected = false
    }

    /**
     * Writes a [ShortArray] of [values] to the [outputStream] of this collector with little-endian byte order.
     * @param outputStream - The [OutputStream] to write the values to
     * @param values - The [ShortArray] of [values] to write
     */
    private fun writeValues(
        outputStream: OutputStream,
        values: ShortArray,
    ) {
        // Two bytes per Short, low byte first: 3 values give 6 bytes, and 0x0102 is written as 02
        // 01.
        val byteArrayBuffer: ByteBuffer =
            ByteBuffer.allocate(values.size * 2)
                .order(ByteOrder.LITTLE_ENDIAN)
        values.forEach { byteArrayBuffer.putShort(it) }
        outputStream.write(byteArrayBuffer.array()) // The ByteBuffer is created with the right length to use the entire array, so just hand over the entire array.
    }

    /**
     * Converts a [ByteArrayOutputStream] to a [ByteArray] object
     */
    private fun convertToByteArray(outputStream: ByteArrayOutputStream): ByteArray {
        outputStream.flush()
        return outputStream.toByteArray()
    }
}
