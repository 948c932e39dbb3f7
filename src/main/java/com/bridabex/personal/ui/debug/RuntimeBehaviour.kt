/*
 * Resolves each feature's value across the registered providers, and forwards runtime changes to
 * the preference-backed provider.
 */
package com.bridabex.personal.ui.debug

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

object RuntimeBehaviour {
    private val providers = CopyOnWriteArrayList<FeatureFlagProvider>()

    fun isFeatureEnabled(feature: Feature): Boolean {
        // The lowest priority number wins among providers that have the feature. In a release
        // build, FeatureFlag entries go to the store provider (10) over the runtime one (100).
        // With no providers, as before init, the feature's default is returned.
        val featureProvider = providers
          .filter { it.hasFeature(feature) }
          .minByOrNull { it.priority }
        return featureProvider?.isFeatureEnabled(feature) ?: feature.defaultValue
    }

    private fun addProvider(provider: FeatureFlagProvider): Boolean {
        return providers.add(provider)
    }

    fun init(context: Context, isDebugBuild: Boolean) {
        if (!isDebugBuild) {
            // Only allow store provided feature switches on non-debug versions of the app.
            addProvider(StoreFeatureFlagProvider())
        }

        addProvider(RuntimeFeatureFlagProvider(context))
    }

    fun setFeatureEnabled(feature: Feature, enabled: Boolean) {
        providers
          .filterIsInstance(RuntimeFeatureFlagProvider::class.java)
          .forEach { provider ->
              provider.setFeatureEnabled(feature, enabled)
          }
    }
}
