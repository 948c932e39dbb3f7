/*
 * Test-only display switches, both off by default. No store provider claims them, so only stored
 * runtime values can turn them on.
 */
package com.bridabex.personal.ui.debug

enum class TestSettings(
  override val key: String,
  override val title: String,
  override val explanation: String,
  override val defaultValue: Boolean = false
) : Feature {

  DEBUG_SCREEN(
    "testsettings.debugscreen",
    "Debug screen",
    "Enable showing debug screen"
  ),

  DEBUG_TOASTS(
    "testsettings.debugtoasts",
    "Debug toasts",
    "Enable showing debug toasts"
  );

}
