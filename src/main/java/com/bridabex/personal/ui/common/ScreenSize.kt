/*
 * Lists the screen size buckets, plus UNKNOWN.
 */
package com.bridabex.personal.ui.common

enum class ScreenSize {
    SMALL, NORMAL, LARGE, XLARGE, UNKNOWN
}
