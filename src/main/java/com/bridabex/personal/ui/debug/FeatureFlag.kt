/*
 * Lists product feature switches. FEATURE_1 is off by default, and the store provider forces it
 * off in release builds.
 */
package com.bridabex.personal.ui.debug

enum class FeatureFlag(
  override val key: String,
  override val title: String,
  override val explanation: String,
  override val defaultValue: Boolean = true
) : Feature {

  FEATURE_1(
    "feature.feature_1",
    "Feature #1",
    "Enable using feature #1",
    defaultValue = false
  )
}
