/*
 * Readiness levels, declared from NOT_RECOMMENDED up to HIGH, so their ordinals rise in that
 * order.
 */
package com.bridabex.personal.presentation.common

enum class ReadinessValue {
    NOT_RECOMMENDED,
    LOW,
    MEDIUM,
    HIGH
}
