/*
 * Source of feature values. Among the providers that have a feature, the smallest priority number
 * wins.
 */
package com.bridabex.personal.ui.debug

interface FeatureFlagProvider {
    companion object {
        const val HIGH_PRIORITY = 1
        const val MEDIUM_PRIORITY = 10
        const val LOW_PRIORITY = 100
    }
    val priority: Int

    fun isFeatureEnabled(feature: Feature): Boolean

    fun hasFeature(feature: Feature): Boolean
}
