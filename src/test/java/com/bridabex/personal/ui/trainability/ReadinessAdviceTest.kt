/*
 * Checks that the advice a readiness window opens follows that window's readiness, for every
 * window. The helper builds one assessment for each value, including no index at all, and maps it
 * to windows and then to advice ids.
 */
package com.bridabex.personal.ui.trainability

import com.bridabex.personal.domain.entities.AssessmentEntity
import com.bridabex.personal.domain.entities.AssessmentId
import com.bridabex.personal.domain.entities.ExerciseTag
import com.bridabex.personal.domain.entities.StringIndex
import com.bridabex.personal.domain.entities.UserId
import com.bridabex.personal.presentation.common.ReadinessValue
import com.bridabex.personal.presentation.common.WindowsOfTrainability
import com.bridabex.personal.presentation.common.WindowsOfTrainabilityMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

/**
 * The training advice a window of trainability opens (readiness_index_training_advice_<window>_<id>)
 * follows the readiness the service gives that window.
 */
class ReadinessAdviceTest {
    private val time = OffsetDateTime.of(2024, 3, 5, 7, 30, 0, 0, ZoneOffset.UTC)

    /**
     * The values are the four recognized ones, a lowercase "High" and null, which leaves the
     * assessment without any index.
     */
    private fun adviceIds(indexName: String, window: (WindowsOfTrainability) -> ReadinessValue) =
        listOf("NOTRECOMMENDED", "LOW", "MEDIUM", "HIGH", "High", null).map { value ->
            val indexes = listOfNotNull(value?.let { StringIndex(indexName, it) })
            // Everything but the indexes is fixed, so only the readiness value changes the result.
            val assessment = AssessmentEntity(AssessmentId("7d1c0a52-2f4b-4e0e-9a43-5b7e1c9d2f10"), UserId("0c46858b-a74a-447a-9aa5-e64ada0386bf"), time, time, false,
                ExerciseTag.BEFORE, null, indexes, Instant.EPOCH, Instant.EPOCH)
            ReadinessMapper.fromReadinessValue(window(WindowsOfTrainabilityMapper.fromAssessment(assessment))).id
        }

    @Test
    fun eachWindowsAdviceFollowsItsReadinessAndAnUnknownOrMissingOneCountsAsNotRecommended() {
        // Recognized values map to 0 to 3 in order; the lowercase "High" and a missing index must
        // both give 0, so matching is case-sensitive.
        val expected = listOf(0, 1, 2, 3, 0, 0)
        assertEquals(expected, adviceIds("EnduranceReadiness") { it.enduranceReadiness })
        assertEquals(expected, adviceIds("SpeedAndPowerReadiness") { it.speedAndPowerReadiness })
        assertEquals(expected, adviceIds("StrengthReadiness") { it.strengthReadiness })
        // The index named SkillWorkReadiness feeds the coordination and skill window.
        assertEquals(expected, adviceIds("SkillWorkReadiness") { it.coordinationAndSkillReadiness })
    }
}
