package com.bridabex.personal.ui.debug

/**
 * The key is the preference name, so features sharing a key share one stored value.
 */
interface Feature {
    val key: String
    val title: String
    val explanation: String

    /**
     * Provides default value for features if not overriden by a provider.
     * Debug related features should be false by default.
     */
    val defaultValue: Boolean
}
