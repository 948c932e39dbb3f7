/*
 * Logging switches, off by default. DEBUG_LOGGING gates log-file capture in DebugLogging.init.
 */
package com.bridabex.personal.ui.debug

enum class LogSettings(
  override val key: String,
  override val title: String,
  override val explanation: String,
  override val defaultValue: Boolean = false
) : Feature {

  DEBUG_LOGGING(
    "logsettings.debuglogging",
    "Debug logging",
    "Enable debug logging"
  )
}
