/*
 * Feeds hand-packed 20-byte packets to both ECG decoders and compares their samples with values
 * worked out by hand. Each packer writes a one-byte header, then delta codes into the bits after
 * it. One packs least significant bit first with 6-bit codes; the other packs most significant bit
 * first with 6- or 12-bit codes.
 */
package com.bridabex.devices.ble.gatt.decoders

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class OwCb03EcgDataDecoderTest {

    /** Packs 6-bit short codes (flag 0, field = delta + 16) least significant bit first. */
    private fun packet(header: Int, prefix: List<Int>, deltas: List<Int>): ByteArray {
        val bytes = ByteArray(20)
        bytes[0] = header.toByte()
        prefix.forEachIndexed { i, b -> bytes[1 + i] = b.toByte() }
        // Codes begin after the header and prefix; with two prefix bytes that is bit 24.
        var bit = (1 + prefix.size) * 8
        for (delta in deltas) {
            // The field sits above a zero flag bit: delta 3 gives 19 shl 1 = 38. Deltas must lie
            // in -16..15 to fit.
            val code = (delta + 16) shl 1
            for (k in 0 until 6) {
                if ((code shr k) and 1 == 1) bytes[bit / 8] = (bytes[bit / 8].toInt() or (1 shl (bit % 8))).toByte()
                bit++
            }
        }
        return bytes
    }

    @Test
    fun startPacketGivesFirstSampleThenRunningDeltas() {
        // The deltas include both ends of the field's range, -16 and 15.
        val deltas = listOf(3, -2, 15, -16) + List(18) { 0 }
        val samples = OwCb03EcgDataDecoder().decode(packet(0x04, listOf(0x00, 0x64), deltas))
        // 100, then 100+3=103, 103-2=101, 101+15=116 and 116-16=100; the 18 zero deltas repeat
        // 100, giving 23 samples.
        val expected = shortArrayOf(100, 103, 101, 116, 100) + ShortArray(18) { 100 }
        assertArrayEquals(expected, samples)
    }

    @Test
    fun startPacketAfterALostPacketDropsTheBitsLeftOverAndStartsAgain() {
        val decoder = OwCb03EcgDataDecoder()
        // 22 codes fill 132 of the 136 payload bits; the 4 left over would begin the next code.
        decoder.decode(packet(0x04, listOf(0x00, 0x64), List(22) { 1 }))
        // The packet with counter 1 is lost; counter 2 is a start packet.
        val samples = decoder.decode(packet((2 shl 3) or 0x04, listOf(0xFF, 0xF6), listOf(5, -7) + List(20) { 0 }))
        // 0xFFF6 is -10 as a signed 16-bit value; then -10+5=-5 and -5-7=-12, and the 20 zeros
        // keep -12, with nothing carried over from the 22 ones.
        assertArrayEquals(shortArrayOf(-10, -5, -12) + ShortArray(20) { -12 }, samples)
    }

    /** Packs codes most significant bit first: flag 0 + 5-bit delta, or flag 1 + 11-bit delta. */
    private fun owCb02Packet(header: Int, deltas: List<Int>): ByteArray {
        val bytes = ByteArray(20)
        bytes[0] = header.toByte()
        var bit = 8
        fun put(value: Int, width: Int) {
            for (k in width - 1 downTo 0) {
                // 0x80 ushr (bit % 8) fills each byte from its top bit down.
                if ((value shr k) and 1 == 1) bytes[bit / 8] = (bytes[bit / 8].toInt() or (0x80 ushr (bit % 8))).toByte()
                bit++
            }
        }
        for (delta in deltas) {
            // Masking keeps the two's-complement low bits: -300 and 0x7FF is 1748.
            if (delta in -16..15) { put(0, 1); put(delta and 0x1F, 5) } else { put(1, 1); put(delta and 0x7FF, 11) }
        }
        return bytes
    }

    @Test
    fun owCb02PacketAddsItsDeltasToTheRunningValue() {
        // One 12-bit code and 23 6-bit codes fill 150 of the 152 bits after the header.
        val deltas = listOf(3, -300, -2, 15, -16) + List(19) { 0 }
        val samples = OwCb02EcgDataDecoder().decode(owCb02Packet(0x04, deltas))
        // The first sample 4594 = 4591+3 implies a running value of 4591 here; then 4594-300=4294,
        // -2=4292, +15=4307 and -16=4291, which the 19 zeros repeat.
        val expected = shortArrayOf(4594, 4294, 4292, 4307, 4291) + ShortArray(19) { 4291 }
        assertArrayEquals(expected, samples)
    }
}
