/*
 * Builds a presentation Assessment from a domain AssessmentEntity by looking up typed indexes by
 * IndexType and unwrapping their values. Each lookup goes through a helper that checks the index's
 * concrete type. The plain helpers fall back to 0, 0.0f or a placeholder string, while the
 * possible-value helpers return a missing marker so that absent data stays distinguishable.
 * Several indexes are read once up front and shared between nested states, and the remaining
 * fields come from other mappers.
 */
package com.bridabex.personal.presentation.common

import com.bridabex.personal.domain.entities.AssessmentEntity
import com.bridabex.personal.domain.entities.BooleanIndex
import com.bridabex.personal.domain.entities.FloatIndex
import com.bridabex.personal.domain.entities.Index
import com.bridabex.personal.domain.entities.IndexType
import com.bridabex.personal.domain.entities.IntIndex
import com.bridabex.personal.domain.entities.StringIndex

object AssessmentMapper {
    /**
     * The Assessment and nested state constructors are called positionally, so argument order must
     * follow their parameter order; swapping two values of the same type, such as two Ints, would
     * still compile but would mix up fields.
     */
    fun fromAssessmentEntity(assessmentEntity: AssessmentEntity): Assessment {
        // Shared by FunctionalState and CentralNervousSystemState, so both see the same value, and
        // it is missing in both when the index is absent.
        val overallDc =
            possibleFloatValueFromIndex(
                assessmentEntity.getIndex(
                    IndexType.OverallDC
                )
            )

        // Also shared by FunctionalState and CentralNervousSystemState.
        val genesisCnsReadiness = possibleIntValueFromIndex(
            assessmentEntity.getIndex(IndexType.GenesisCNSReadiness)
        )

        val dcStabilizationLevel = possibleFloatValueFromIndex(
            assessmentEntity.getIndex(
                IndexType.DCStabilizationLevelMv
            )
        )
        val genesisOmegaBase = possibleFloatValueFromIndex(
            assessmentEntity.getIndex(IndexType.GenesisOmegaBase)
        )

        // Used in both FunctionalState and CardiacSystemState; an absent or non-integer index
        // gives 0 in each.
        val cardiacReadiness = intValueFromIndex(
            assessmentEntity.getIndex(IndexType.CardiacReadiness)
        )

        // Feeds both TrainingZones and CardiacSystemState.
        val genesisPulse = intValueFromIndex(
            assessmentEntity.getIndex(IndexType.GenesisPulse)
        )

        // overallReadiness takes the float OverallReadinessAccurate index as a possible value,
        // while overallReadinessOld takes the integer OverallReadiness index with 0 as its
        // default.
        return Assessment(
            assessmentEntity.id.value,
            assessmentEntity.startTimeInLocalTime,
            MeasurementTypeMapper.fromAssessmentEntity(assessmentEntity),
            ExerciseTagMapper.fromExerciseTag(assessmentEntity.exerciseTag),
            assessmentEntity.comment,
            WindowsOfTrainabilityMapper.fromAssessment(assessmentEntity),
            possibleFloatValueFromIndex(
                assessmentEntity.getIndex(
                    IndexType.OverallReadinessAccurate
                )
            ),
            intValueFromIndex(
                assessmentEntity.getIndex(IndexType.OverallReadiness)
            ),
            stringValueFromIndex(
                assessmentEntity.getIndex(
                    IndexType.OverallReadinessTextualConclusion
                )
            ),
            TrainingZones(
                genesisPulse,
                stringValueFromIndex(
                    assessmentEntity.getIndex(
                        IndexType.GenesisRecuperation
                    )
                ),
                stringValueFromIndex(
                    assessmentEntity.getIndex(IndexType.GenesisRecoveryStimulation)
                ),
                stringValueFromIndex(
                    assessmentEntity.getIndex(IndexType.GenesisAerobicMaintenance)
                ),
                stringValueFromIndex(
                    assessmentEntity.getIndex(IndexType.GenesisAerobicDevelopment)
                ),
                stringValueFromIndex(
                    assessmentEntity.getIndex(IndexType.GenesisAnaerobicMaintenance)
                ),
                stringValueFromIndex(
                    assessmentEntity.getIndex(IndexType.GenesisAnaerobicDevelopment)
                ),
                stringValueFromIndex(
                    assessmentEntity.getIndex(IndexType.MaximumTrainingZone)
                )
            ),
            FunctionalState(
                overallDc,
                genesisCnsReadiness,
                cardiacReadiness
            ),
            CentralNervousSystemState(
                overallDc,
                genesisCnsReadiness,
                dcStabilizationLevel,
                genesisOmegaBase
            ),
            CardiacSystemState(
                cardiacReadiness,
                genesisPulse,
                floatValueFromIndex(
                    assessmentEntity.getIndex(
                        IndexType.GenesisCRI
                    )
                ),
                intValueFromIndex(
                    assessmentEntity.getIndex(
                        IndexType.GenesisCardiacStress
                    )
                ),
                intValueFromIndex(
                    assessmentEntity.getIndex(IndexType.GenesisAdaptationReservesGrade)
                )
            ),
            MetabolicSystemState(
                floatValueFromIndex(
                    assessmentEntity.getIndex(
                        IndexType.GenesisMRI
                    )
                ),
                floatValueFromIndex(
                    assessmentEntity.getIndex(
                        IndexType.GenesisASI
                    )
                ),
                floatValueFromIndex(
                    assessmentEntity.getIndex(
                        IndexType.GenesisANSI
                    )
                )
            )
        )
    }

    private fun booleanValueFromIndex(index: Index?): Boolean {
        if (index is BooleanIndex) {
            return index.value
        }

        return false
    }

    /**
     * Only an IntIndex yields its value. Null, an absent index or any other index type gives 0, so
     * a FloatIndex holding 3.5 returns 0 rather than 3.
     */
    private fun intValueFromIndex(index: Index?): Int {
        if (index is IntIndex) {
            return index.value
        }

        return 0
    }

    /**
     * Unlike intValueFromIndex, this reports absence as PossibleValue.missing() instead of 0, so a
     * real zero and no data stay apart.
     */
    private fun possibleIntValueFromIndex(index: Index?): PossibleValue<Int> {
        return if (index is IntIndex) {
            PossibleValue.value(index.value)
        } else {
            PossibleValue.missing()
        }
    }

    /**
     * Returns 0.0f for null or non-float indexes, so an IntIndex of 5 gives 0.0f, not 5.0f.
     */
    private fun floatValueFromIndex(index: Index?): Float {
        if (index is FloatIndex) {
            return index.value
        }

        return 0.0f
    }

    /**
     * Float counterpart of possibleIntValueFromIndex: a missing marker replaces the 0.0f default.
     */
    private fun possibleFloatValueFromIndex(index: Index?): PossibleValue<Float> {
        return if (index is FloatIndex) {
            PossibleValue.value(index.value)
        } else {
            PossibleValue.missing()
        }
    }

    // Placeholder text shown when the index is absent or not a string
    private fun stringValueFromIndex(index: Index?): String {
        if (index is StringIndex) {
            return index.value
        }

        return "--"
    }
}
