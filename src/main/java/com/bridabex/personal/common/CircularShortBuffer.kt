/*
 * Keeps the latest capacity Short samples in a fixed array and overwrites the oldest once it is
 * full. add writes at pointer and advances it with wraparound. get, toList and stats read from
 * oldest to newest by counting size slots back from pointer, and drop forgets the oldest entries.
 * Every method locks on the instance, so batched adds never interleave with other calls.
 */
package com.bridabex.personal.common

import kotlin.math.min
import timber.log.Timber

class CircularShortBuffer(private val capacity: Int) {
    private val buffer: ShortArray = ShortArray(capacity)
    /**
     * Next slot that add writes to, kept in 0 until capacity.
     */
    private var pointer: Int = 0
    /**
     * Count of live values, capped at capacity; slots outside it keep stale data.
     */
    private var size: Int = 0
    @Synchronized
    fun add(value: Short) {
        buffer[pointer++] = value
        if (pointer >= capacity) {
            pointer = 0
        }
        // Once full, size stays at capacity and the write above replaced the oldest value.
        if (size < capacity) {
            size++
        }
    }
    @Synchronized
    fun add(values: List<Short>) {
        // The lock is reentrant, so the whole list goes in while this monitor is held.
        values.forEach { value ->
            this.add(value)
        }
    }
    @Synchronized
    fun add(values: ShortArray) {
        values.forEach { value ->
            this.add(value)
        }
    }
    /**
     * Reads the live values from oldest to newest. When empty, average is NaN
     * (0.0 / 0.0), minimum is Short.MAX_VALUE and maximum is Short.MIN_VALUE.
     */
    @Synchronized
    fun stats(): CircularShortBufferStats {
        var minimum: Short = Short.MAX_VALUE
        var maximum: Short = Short.MIN_VALUE
        var total = 0
        // size never exceeds capacity, so range equals size.
        val range = min(capacity, size)
        for (n in 0 until range) {
            val value = this[n]
            if (value < minimum) {
                minimum = value
            }
            if (value > maximum) {
                maximum = value
            }
            total += value
        }
        // Example: values 2, 4 and 9 give total 15, range 3 and average 5.0.
        val average = total.toDouble() / range.toDouble()
        return CircularShortBufferStats(minimum, maximum, average)
    }
    @Synchronized
    operator fun get(i: Int): Short {
        if (i < 0 || i >= this.capacity) {
            throw IndexOutOfBoundsException()
        }
        if (i >= this.size) {
            throw IndexOutOfBoundsException("i is greater that size")
        }
        var index: Int
        // When full, the oldest value sits at pointer because the next write replaces it; capacity
        // 4 after adding 1..5 holds [5,2,3,4] with pointer 1, so get(0) reads 2.
        if (this.size == this.capacity) {
            if ((pointer + i) < this.capacity) {
                index = pointer + i
            } else {
                index = pointer + i - this.capacity
            }
        } else {
            // When not full, or after a drop, the oldest value lies size slots behind pointer and
            // wraps below zero; capacity 4, pointer 1 and size 3 give index 4 + (1 - 3) = 2.
            if ((pointer - this.size + i) < 0) {
                index = this.capacity + (pointer - this.size + i)
            } else {
                index = pointer - this.size + i
            }
        }
        if (index >= this.capacity || index < 0) {
            Timber.e("pointer: $pointer, i: $i, size: ${this.size}, index: $index, pointer + i: ${pointer + i}, size == capacity: ${this.size == this.capacity}")
        }
        return this.buffer[index]
    }
    @Synchronized
    fun drop(n: Int) {
        // Dropping at least size values resets to empty. A smaller n only shrinks size, which
        // discards the n oldest because reads count back from the unchanged pointer.
        if (n >= this.size) {
            pointer = 0
            size = 0
        } else {
            size -= n
        }
    }
    @Synchronized
    fun toList(): List<Short> {
        // Oldest to newest, through get, as stats reads them.
        return List(this.size) { this[it] }
    }
    @Synchronized
    fun clear() {
        // Array contents stay as they are; a size of 0 hides them from get.
        pointer = 0
        size = 0
    }
    @Synchronized
    fun size(): Int {
        return size
    }
}
