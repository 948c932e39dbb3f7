/*
 * Holds a signal noise level as an Int in the data layer.
 */
package com.bridabex.personal.data

data class SignalNoiseLevelData(val value: Int)
