/*
 * Checks that provideDecoder picks the decoder class from the sensor name.
 */
package com.bridabex.devices.ble.gatt.decoders

import org.junit.Assert.assertTrue
import org.junit.Test

class EcgDataDecoderProviderTest {

    @Test
    fun eachSensorNameGetsTheDecoderOfItsModel() {
        // Case is ignored: lowercase ow-cb21 still gets the OwCb02 decoder.
        for (name in listOf("OW-CB2", "ow-cb21")) {
            assertTrue(name, EcgDataDecoderProvider.provideDecoder(name) is OwCb02EcgDataDecoder)
        }
        // A null name also falls to the OwCb03 decoder.
        for (name in listOf("OW-CB3", "OW-CB03", null)) {
            assertTrue("$name", EcgDataDecoderProvider.provideDecoder(name) is OwCb03EcgDataDecoder)
        }
    }
}
