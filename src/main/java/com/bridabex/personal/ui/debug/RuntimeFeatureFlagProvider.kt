/*
 * Reads and writes feature switches in the debug preferences, keyed by each feature's key.
 */
package com.bridabex.personal.ui.debug

import android.content.Context
import android.content.SharedPreferences

class RuntimeFeatureFlagProvider(context: Context) : FeatureFlagProvider {
    private val preferences: SharedPreferences = DebugPreferencesProvider.getSharedPreferences(context)

    override val priority = PRIORITY

    override fun isFeatureEnabled(feature: Feature): Boolean {
        return preferences.getBoolean(feature.key, feature.defaultValue)
    }

    /**
     * Claims every feature, so it answers whenever no higher-priority provider does, returning the
     * stored value or the feature's default.
     */
    override fun hasFeature(feature: Feature): Boolean {
        return true
    }

    fun setFeatureEnabled(feature: Feature, enabled: Boolean) {
        preferences.edit().putBoolean(feature.key, enabled).apply()
    }

    companion object {
        private val PRIORITY by lazy { FeatureFlagProvider.LOW_PRIORITY }
    }
}
