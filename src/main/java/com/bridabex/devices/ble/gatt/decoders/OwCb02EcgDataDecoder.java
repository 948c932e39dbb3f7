/*
 * Decodes ECG samples from 20-byte packets by reading bits from the top of each byte downward.
 * Each value starts with a flag bit that picks a 5-bit or 11-bit signed delta, and the delta is
 * added to a running sum that is emitted. The cursor, pending width, partial value, state and sum
 * are all fields, so one value can span two packets and packets must be decoded in order.
 */
package com.bridabex.devices.ble.gatt.decoders;

public class OwCb02EcgDataDecoder implements EcgDataDecoder {

    private static final byte COMPRESSOR_STATE_START = 0;
    private static final byte COMPRESSOR_STATE_FIRST = 1;
    private static final byte COMPRESSOR_STATE_FILL = 2;

    private static final int SSZ = 5;
    private static final int LSZ = 11;

    /**
     * Running sum of deltas, starting from this fixed seed; the header reset flag does not clear
     * it.
     */
    private short gen = 0x11EF;
    private byte state = COMPRESSOR_STATE_START;
    private short val = 0;
    private short temp = 0;
    /**
     * bi counts the unread bits left in the current byte, from its top down; bo counts the bits
     * still missing from the value being built.
     */
    private int bi = 8;
    private int bo = 0;

    @Override
    public short[] decode(byte[] rawSample) {
        // Bit 2 of header byte 0 restarts reading at the top of byte 1 and drops the pending
        // width; state, val and gen keep their values.
        int reset = rawSample[0] & 4;
        int i = 1;
        short data;
        short[] tmp = new short[32];
        int index = 0;

        if (reset > 0) {
            int o = bi;
            bi = 8;
            bo = 0;
            data = 0;
        }

        do {
            data = (short) (rawSample[i] & 0xFF);
            switch (state) {
                case COMPRESSOR_STATE_START:
                    if ((data & (1 << (bi - 1))) > 0) {
                        bo = LSZ;
                    } else {
                        bo = SSZ;
                    }
                    state = COMPRESSOR_STATE_FIRST;
                    // Example: bi=8 with flag 0 gives bo=5. Bits 6..2 move to the top of a 16-bit
                    // word and an arithmetic shift sign-extends them; since bi>bo, bi ends at 2
                    // and the value is complete.
                    temp = (short) (data & ((1 << (bi - 1)) - 1));
                    val = (short) (temp << (16 - bi + 1));
                    temp = (short) (val & (0xFFFF << (16 - bo)));
                    val = (short) (temp >> (16 - bo));
                    if (bi > bo) {
                        ++bo;
                        bi -= bo;
                        bo = 0;
                    } else {
                        // Too few bits remain here, so the high part stays aligned and FILL ORs in
                        // the bo missing low bits from the next bytes.
                        --bi;
                        bo -= bi;
                        bi = 0;
                        state = COMPRESSOR_STATE_FILL;
                    }
                    break;
                case COMPRESSOR_STATE_FIRST:
                    break;
                case COMPRESSOR_STATE_FILL:
                    temp = (short) (data & ((1 << bi) - 1));
                    if (bo >= bi) {
                        val |= (temp << (bo - bi));
                        bo -= bi;
                        bi = 0;
                    } else {
                        val |= (temp >> (bi - bo));
                        bi -= bo;
                        bo = 0;
                    }
                    break;
            }
            if (bi == 0) {
                bi = 8;
            } else {
                // Bits remain in this byte, so undoing the increment makes the next pass reread
                // it.
                --i;
            }
            if (bo == 0) {
                gen += val;
                state = COMPRESSOR_STATE_START;
                tmp[index++] = gen;
            }
        } while (++i < 20);

        short[] d = new short[index];

        System.arraycopy(tmp, 0, d, 0, d.length);

        return d;
    }
}
