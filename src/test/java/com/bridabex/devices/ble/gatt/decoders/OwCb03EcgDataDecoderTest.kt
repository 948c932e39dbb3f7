package com.bridabex.devices.ble.gatt.decoders

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class OwCb03EcgDataDecoderTest {

    /** Packs 6-bit short codes (flag 0, field = delta + 16) least significant bit first. */
    private fun packet(header: Int, prefix: List<Int>, deltas: List<Int>): ByteArray {
        val bytes = ByteArray(20)
        bytes[0] = header.toByte()
        prefix.forEachIndexed { i, b -> bytes[1 + i] = b.toByte() }
        var bit = (1 + prefix.size) * 8
        for (delta in deltas) {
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
        val deltas = listOf(3, -2, 15, -16) + List(18) { 0 }
        val samples = OwCb03EcgDataDecoder().decode(packet(0x04, listOf(0x00, 0x64), deltas))
        val expected = shortArrayOf(100, 103, 101, 116, 100) + ShortArray(18) { 100 }
        assertArrayEquals(expected, samples)
    }
}
