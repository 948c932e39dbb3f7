/*
 * Contract for gathering ECG and optional omega samples as shorts and exposing them as bytes.
 */
package com.bridabex.personal.data

interface MeasurementDataCollector {

    fun addEcgValues(values: ShortArray)

    fun addOmegaValues(values: ShortArray)

    fun reset()

    val ecgData: ByteArray

    val omegaData: ByteArray?

    val isOmegaCollected: Boolean

}
