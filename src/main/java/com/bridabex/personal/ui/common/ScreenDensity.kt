/*
 * Names the screen density buckets, plus TV and UNKNOWN.
 */
package com.bridabex.personal.ui.common

enum class ScreenDensity {
    LOW, MEDIUM, HIGH, XHIGH, XXHIGH, XXXHIGH, TV, UNKNOWN
}
