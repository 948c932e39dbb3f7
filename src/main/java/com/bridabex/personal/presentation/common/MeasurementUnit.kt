/*
 * Two unit systems, metric and imperial, as plain enum constants.
 */
package com.bridabex.personal.presentation.common

enum class MeasurementUnit {
    METRIC,
    IMPERIAL
}
