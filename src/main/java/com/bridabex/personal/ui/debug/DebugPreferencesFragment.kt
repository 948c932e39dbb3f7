package com.bridabex.personal.ui.debug

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat

/**
 * One switch per feature, titled and explained by the feature itself. The switches store nothing
 * of their own: each shows RuntimeBehaviour's answer and hands a change to RuntimeBehaviour, so
 * the change reaches the same place the app reads the feature from.
 */
class DebugPreferencesFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val context = preferenceManager.context
        val screen = preferenceManager.createPreferenceScreen(context)
        val features = listOf<Feature>(*TestSettings.values(), *LogSettings.values(), *FeatureFlag.values())

        for (feature in features) {
            val switch = SwitchPreferenceCompat(context).apply {
                key = feature.key
                title = feature.title
                summary = feature.explanation
                isPersistent = false
            }
            screen.addPreference(switch)
            // Set after adding, since attaching a preference may apply an initial value.
            switch.isChecked = RuntimeBehaviour.isFeatureEnabled(feature)
            switch.setOnPreferenceChangeListener { _, newValue ->
                RuntimeBehaviour.setFeatureEnabled(feature, newValue as Boolean)
                // A higher-priority provider (the store, for FeatureFlag) may still decide the
                // feature; the switch then keeps showing the value the app sees.
                RuntimeBehaviour.isFeatureEnabled(feature) == newValue
            }
        }

        preferenceScreen = screen
    }
}
