package com.bridabex.personal.data

/**
 * Collects ECG and omega samples and hands them back as byte arrays.
 */
interface MeasurementDataCollector {

    fun addEcgValues(values: ShortArray)

    fun addOmegaValues(values: ShortArray)

    fun reset()

    fun getEcgData(): ByteArray

    fun getOmegaData(): ByteArray

    fun isOmegaCollected(): Boolean

}
