/*
 * Wraps a height in whole millimeters for HeightValueRange to step over.
 */
package com.bridabex.personal.presentation.common

class Height(val valueInMillimeters: Int)
