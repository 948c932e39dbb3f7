/*
 * Splits a payload into big-endian 16-bit values, skipping byte 0 and the last byte; null or empty
 * input gives an empty array.
 */
package com.bridabex.devices.ble.gatt.decoders;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Arrays;

public class UniversalOmegaDataDecoder implements OmegaDataDecoder {

    @Override
    public short[] decode(byte[] rawSample) {
        short[] data = new short[0];

        if(rawSample != null && rawSample.length > 0) {

            try {
                // Length 6 keeps bytes 1–4, which make two values. An odd leftover byte is
                // dropped, and length 1 throws, which the catch turns into an empty result.
                ShortBuffer buffer = ByteBuffer.wrap(Arrays.copyOfRange(rawSample, 1, rawSample.length - 1))
                        .order(ByteOrder.BIG_ENDIAN)
                        .asShortBuffer();

                ShortBuffer bufferedBytes = ByteBuffer.allocate(buffer.capacity() * 2).asShortBuffer();

                bufferedBytes.put(buffer);

                final int capacity = buffer.capacity();
                data = new short[capacity];
                for (int i = 0; i < capacity; i++) {
                    data[i] = buffer.get(i);
                }

            } catch (Exception e) {

            }
        }
        return data;
    }
}
