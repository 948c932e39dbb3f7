package com.bridabex.devices.ble.gatt.decoders

import com.bridabex.devices.ble.DeviceTypes

/**
 * Each call returns a new decoder, since decoders keep state between the packets of one stream.
 */
object EcgDataDecoderProvider {
    /**
     * OW-CB02 names get the OW-CB02 decoder. Every other name, including a missing one, gets the
     * OW-CB03 decoder.
     */
    fun provideDecoder(name: String?): EcgDataDecoder =
        if (name != null && DeviceTypes.isOwCb02(name)) OwCb02EcgDataDecoder() else OwCb03EcgDataDecoder()
}
