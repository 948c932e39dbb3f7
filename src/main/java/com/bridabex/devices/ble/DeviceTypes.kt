/*
 * Classifies sensors by advertised name and maps them to fixed accessory ID strings. Names match
 * exactly apart from case against two short lists, one per model. The ECG and Omega checks accept
 * the same names. ecgAccessoryId picks an ID by model. omegaAccessoryId returns one shared ID for
 * any supported name. Both return an empty string for unknown names.
 */
package com.bridabex.devices.ble

object DeviceTypes {

    private const val ECG_ACCESSORY_ID_OWCB02 = "bf4e89cb-8451-4545-bf6a-816657e6ac33"
    private const val ECG_ACCESSORY_ID_OWCB03 = "26427d30-6143-431e-99a7-dcf0ca12e89a"
    private const val OMEGA_ACCESSORY_ID = "4df0f95d-0694-4dc0-885a-5619d9802d43"

    private val SUPPORTED_OWCB02_SENSOR_NAMES = listOf("OW-CB2", "OW-CB21")
    private val SUPPORTED_OWCB03_SENSOR_NAMES = listOf("OW-CB3", "OW-CB03")
    /**
     * union yields a set of the four names from both model lists.
     */
    private val SUPPORTED_SENSOR_NAMES = SUPPORTED_OWCB02_SENSOR_NAMES.union(SUPPORTED_OWCB03_SENSOR_NAMES)

    fun isBridabexBleSensor(name: String) = SUPPORTED_SENSOR_NAMES.any { name.equals(it, ignoreCase = true) }

    fun isECGMeasuringDevice(name : String) = isBridabexBleSensor(name)
    fun isOmegaMeasuringDevice(name: String) = isBridabexBleSensor(name)

    /**
     * For example, "ow-cb21" matches "OW-CB21" ignoring case, so isOwCb02 is true and the OWCB02
     * ID is returned; the lists share no name, so order decides nothing.
     */
    fun ecgAccessoryId(name: String) = when {
        isOwCb02(name) -> ECG_ACCESSORY_ID_OWCB02
        isOwCb03(name) -> ECG_ACCESSORY_ID_OWCB03
        else -> ""
    }

    fun omegaAccessoryId(name: String) = if (isBridabexBleSensor(name)) OMEGA_ACCESSORY_ID else ""

    fun isOwCb02(name: String) = SUPPORTED_OWCB02_SENSOR_NAMES.any { name.equals(it, ignoreCase = true) }
    fun isOwCb03(name: String) = SUPPORTED_OWCB03_SENSOR_NAMES.any { name.equals(it, ignoreCase = true) }
}
