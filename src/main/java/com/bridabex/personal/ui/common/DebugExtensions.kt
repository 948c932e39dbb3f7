/*
 * Shows a long toast only when the DEBUG_TOASTS test setting is enabled. Calls can stay in place
 * and do nothing when the setting is off.
 */
package com.bridabex.personal.ui.common

import android.content.Context
import android.widget.Toast
import com.bridabex.personal.ui.debug.RuntimeBehaviour
import com.bridabex.personal.ui.debug.TestSettings

fun Context.showDebugToast(message: String) {
    if (RuntimeBehaviour.isFeatureEnabled(TestSettings.DEBUG_TOASTS)) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}
