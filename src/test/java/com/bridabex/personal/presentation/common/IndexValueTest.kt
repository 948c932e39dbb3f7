/*
 * Checks IndexValue.classify on values at and just beside each band edge, which shows where every
 * band starts and ends. Readiness-type indexes share one scale from 1 to 7, two-sided indexes are
 * best in the middle, and indexes without bands or with a NaN value stay Unknown.
 */
package com.bridabex.personal.presentation.common

import com.bridabex.personal.presentation.common.IndexValueClassification.Good
import com.bridabex.personal.presentation.common.IndexValueClassification.Moderate
import com.bridabex.personal.presentation.common.IndexValueClassification.Poor
import com.bridabex.personal.presentation.common.IndexValueClassification.Unknown
import org.junit.Assert.assertEquals
import org.junit.Test

/** The classification bands the dashboard pages colour the index values by. */
class IndexValueTest {
    /**
     * Classifies each value in order, giving a list to compare in one assertion.
     */
    private fun IndexValue.classes(vararg values: Float) = values.map { classify(it) }

    @Test
    fun readinessScoresArePoorBelowThreeModerateBelowSixAndGoodUpToSeven() {
        for (index in listOf(IndexValue.OverallReadiness, IndexValue.CNSReadiness, IndexValue.CardiacReadiness,
            IndexValue.Stress, IndexValue.AdaptationReserves)) {
            // Read pairwise: 0.9 is Unknown, 1 and 2.9 Poor, 3 and 5.9 Moderate, 6 and 7 Good, 7.1
            // Unknown; each band includes its lower edge, and the scale runs from 1 to 7
            // inclusive.
            assertEquals(index.name, listOf(Unknown, Poor, Poor, Moderate, Moderate, Good, Good, Unknown),
                index.classes(0.9f, 1f, 2.9f, 3f, 5.9f, 6f, 7f, 7.1f))
        }
    }

    @Test
    fun twoSidedIndexesAreGoodInTheMiddleAndPoorAtBothEnds() {
        // Below −30 Unknown, −30 to −3.1 Poor, −3 to 17.9 Moderate, 18 to 39.9 Good, 40 to 55.9
        // Moderate, 56 to 70 Poor, above 70 Unknown.
        assertEquals(listOf(Unknown, Poor, Poor, Moderate, Moderate, Good, Good, Moderate, Moderate, Poor, Poor, Unknown),
            IndexValue.OmegaStabilizationLevelMv.classes(-31f, -30f, -3.1f, -3f, 17.9f, 18f, 39.9f, 40f, 55.9f, 56f, 70f, 70.1f))
        // 0 to 0.07 Poor, 0.08 to 0.15 Moderate, 0.16 to 0.4 Good, 0.41 to 0.54 Moderate, 0.55 to
        // 0.85 Poor.
        assertEquals(listOf(Poor, Poor, Moderate, Moderate, Good, Good, Moderate, Moderate, Poor, Poor),
            IndexValue.RecoveryPattern.classes(0f, 0.07f, 0.08f, 0.15f, 0.16f, 0.4f, 0.41f, 0.54f, 0.55f, 0.85f))
    }

    @Test
    fun indexesWithoutBandsAndMissingValuesAreUnclassified() {
        assertEquals(listOf(Unknown, Unknown), IndexValue.RestingHeartRate.classes(20f, 60f))
        assertEquals(listOf(Unknown, Unknown, Unknown),
            listOf(IndexValue.MRI, IndexValue.AerobicEfficiency, IndexValue.AnaerobicEfficiency).map { it.classify(100f) })
        // NaN fails every comparison, so it matches no band.
        assertEquals(Unknown, IndexValue.OverallReadiness.classify(Float.NaN))
    }
}
