/*
 * Classifies an assessment by one index: if its GenesisCNSReadiness entry is anything but a
 * MissingIndex, the result is ECG and omega, otherwise ECG only.
 */
package com.bridabex.personal.presentation.common

import com.bridabex.personal.domain.entities.AssessmentEntity
import com.bridabex.personal.domain.entities.IndexType
import com.bridabex.personal.domain.entities.MissingIndex

object MeasurementTypeMapper {
    fun fromAssessmentEntity(assessment: AssessmentEntity): MeasurementType {
        val hasGenesisIndex = assessment.getIndex(IndexType.GenesisCNSReadiness) !is MissingIndex
        return if (!hasGenesisIndex) MeasurementType.MEASUREMENT_TYPE_ECG_ONLY
        else MeasurementType.MEASUREMENT_TYPE_ECG_AND_OMEGA
    }
}
