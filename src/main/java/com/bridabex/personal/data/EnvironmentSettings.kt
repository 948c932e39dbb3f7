/*
 * Holds an environment's shop server address, which may be null.
 */
package com.bridabex.personal.data

data class EnvironmentSettings(val shopServerAddress: String?)
