package com.bridabex.personal.ui.common

import android.content.Context
import android.telephony.TelephonyManager

object NetworkOperatorInformation {

    /**
     * The name of the registered mobile network. Empty when the device has no telephony service or
     * is not registered on a network.
     */
    fun getNetworkOperatorName(context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return telephonyManager?.networkOperatorName ?: ""
    }
}
