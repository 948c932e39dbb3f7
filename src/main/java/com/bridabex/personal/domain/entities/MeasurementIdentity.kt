/*
 * Holds only a measurement id, so equality depends on that id alone.
 */
package com.bridabex.personal.domain.entities

data class MeasurementIdentity(val id: MeasurementId)
