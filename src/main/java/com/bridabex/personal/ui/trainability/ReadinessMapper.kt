/*
 * Maps the presentation layer's ReadinessValue to the same-named Readiness constant.
 */
package com.bridabex.personal.ui.trainability

import com.bridabex.personal.presentation.common.ReadinessValue

object ReadinessMapper {

    /**
     * The when has no else branch, so adding a ReadinessValue constant breaks compilation until it
     * is mapped here.
     */
    fun fromReadinessValue(readinessValue: ReadinessValue): Readiness = when(readinessValue) {
        ReadinessValue.NOT_RECOMMENDED -> Readiness.NOT_RECOMMENDED
        ReadinessValue.LOW -> Readiness.LOW
        ReadinessValue.MEDIUM -> Readiness.MEDIUM
        ReadinessValue.HIGH -> Readiness.HIGH
    }
}
