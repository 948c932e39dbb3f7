/*
 * Decodes ECG samples from 20-byte packets through a bit buffer that is read from its lowest bit
 * up. A start packet carries an absolute 16-bit sample. After it, each value is a flag bit
 * followed by a 5-bit or 11-bit offset-binary delta that is added to the previous sample. The
 * buffer and the previous sample are fields, so packets must be decoded in order.
 */
package com.bridabex.devices.ble.gatt.decoders;

public class OwCb03EcgDataDecoder implements EcgDataDecoder {

    private static final int ShortBias = 0;
    private static final int LongBias = 0;

    private static final int ShortBits = 5;
    private static final int ShortRange = 1 << ShortBits;
    private static final int ShortMin = -(ShortRange / 2) + ShortBias;

    private static final int LongBits = 11;
    private static final int LongRange = 1 << LongBits;
    private static final int LongMin = -(LongRange / 2) + LongBias;

    private static final int PacketSize = 20;

    private int expectedPacketCounter = 0;
    private int bitsInBuffer;
    private int bitsRemaining;
    private short previous;

    @Override
    public short[] decode(byte[] rawSample) {

        byte header = rawSample[0];
        // Header bits 3–7 hold a counter; this is that counter plus one, modulo 32. For example,
        // header 0x0C gives 2.
        expectedPacketCounter = ((header >> 3) + 1) & 0x1F;

        int pos;
        boolean hasStarted = ((rawSample[0] & 0x04) != 0x00);

        short[] tmp = new short[32];
        int index = 0;

        if (hasStarted) {
            bitsInBuffer = 0;
            bitsRemaining = 0;

            // The seed is big-endian bytes 1–2. The short cast keeps only the low 16 bits, so byte
            // 1's sign lands in bit 15.
            previous = (short) (int) ((rawSample[1] << 8) | ((rawSample[2] & 0xFF) << 0));
            tmp[index++] = previous;
            pos = 3;
        } else {
            pos = 1;
        }

        while (pos < PacketSize) {
            // append the next byte to the bit buffer
            bitsInBuffer |= ((rawSample[pos++] & 0xFF) << bitsRemaining);
            // Leftover bits stay at the bottom of the buffer, so it holds at most 19 bits and
            // never goes negative.
            bitsRemaining += 8;

            boolean processed;

            do {
                processed = false;

                // 1_Large Size value
                if ((bitsRemaining >= (1 + LongBits)) && (((bitsInBuffer >> 0) & 1) == 1)) {
                    processed = true;
                    // On a non-negative buffer, % masks the field, and subtracting half the range
                    // makes it signed. For example, field 1030 gives 6.
                    int value = (((bitsInBuffer >> 1) % LongRange) + LongMin);
                    // Compound assignment narrows the result to short, so the sum wraps past 16
                    // bits.
                    previous += value;

                    // discard 12 bits
                    bitsInBuffer >>= 1 + LongBits;
                    bitsRemaining -= 1 + LongBits;
                    tmp[index++] = previous;
                }

                // 0_Small Size value
                if ((bitsRemaining >= (1 + ShortBits)) && (((bitsInBuffer >> 0) & 1) == 0)) {
                    processed = true;
                    // Example: field 18 gives 2, and field 0 gives -16.
                    int value = (((bitsInBuffer >> 1) % ShortRange) + ShortMin);

                    previous += value;

                    // discard 6 bits
                    bitsInBuffer >>= 1 + ShortBits;
                    bitsRemaining -= 1 + ShortBits;
                    tmp[index++] = previous;
                }

                // keep processing if value extracted.
            } while (processed);
        }

        short[] d = new short[index];

        System.arraycopy(tmp, 0, d, 0, d.length);
        return d;
    }
}
