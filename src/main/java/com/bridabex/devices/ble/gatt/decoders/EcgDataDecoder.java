/*
 * Contract that turns one raw byte payload into ECG sample values.
 */
package com.bridabex.devices.ble.gatt.decoders;

public interface EcgDataDecoder {

    short[] decode(byte[] rawSample);
}
