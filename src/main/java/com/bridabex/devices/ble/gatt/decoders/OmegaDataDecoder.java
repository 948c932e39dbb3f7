/*
 * Contract that turns one raw byte payload into short sample values.
 */
package com.bridabex.devices.ble.gatt.decoders;

public interface OmegaDataDecoder {

    short[] decode(byte[] rawSample);
}
