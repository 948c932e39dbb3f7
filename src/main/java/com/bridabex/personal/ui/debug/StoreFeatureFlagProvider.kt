/*
 * Fixed values for FeatureFlag entries only, at medium priority, so they override stored runtime
 * switches for those entries.
 */
package com.bridabex.personal.ui.debug

class StoreFeatureFlagProvider : FeatureFlagProvider {
    override val priority = PRIORITY

    override fun isFeatureEnabled(feature: Feature): Boolean {
        return when (feature) {
            is FeatureFlag -> when (feature) {
                FeatureFlag.FEATURE_1 ->  false
            }
            else -> false
        }
    }

    override fun hasFeature(feature: Feature): Boolean {
        return feature is FeatureFlag
    }

    companion object {
        private val PRIORITY by lazy { FeatureFlagProvider.MEDIUM_PRIORITY }
    }
}
