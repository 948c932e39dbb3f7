/*
 * Names the two report kinds shown by CrashLogActivity, each pairing the title banner text with
 * its background color resource; the constant's name travels in the intent.
 */
package com.bridabex.personal.ui

import androidx.annotation.ColorRes

import com.bridabex.personal.R

enum class LogType(val additionalMessage: String, @ColorRes val background: Int) {
    UNCAUGHT_EXCEPTION(
        "!!! APPLICATION ENCOUNTERED UNHANDLED EXCEPTION! DO NOT IGNORE! THIS WILL CAUSE A CRASH IN PRODUCTION !!!",
        R.color.logCrash
    ),
    LOG(
        "Application entered unwanted error state. We are monitoring an issue. You may still send this log if you want.",
        R.color.logWarn
    )
}
