/*
 * Describes each displayed health index: its value bounds, whether it is categorized or
 * continuous, its scale mode and step, its printf-style display format, and the bands that grade a
 * value. classify walks those bands in list order and returns the grade of the first band that
 * holds the value, so list order settles any overlap. Bands default to including their lower end
 * and excluding their upper end. Each non-empty band list marks its last band maximumInclusive, so
 * the maximum itself still gets graded.
 */
package com.bridabex.personal.presentation.common

enum class IndexValue(
    val minimumValue: Float,
    val maximumValue: Float,
    val type: IndexValueType,
    val scaleType: IndexValueScaleType,
    val classificationRanges: List<IndexValueRange>,
    val scaleStep: Float,
    val stringFormat: String
) {
    /**
     * Scored 1 to 7: below 3 is Poor, 3 up to 6 is Moderate, and 6 through 7 is Good.
     * CNSReadiness, CardiacReadiness, Stress and AdaptationReserves repeat these same bands.
     */
    OverallReadiness(
        minimumValue = 1.0f,
        maximumValue = 7.0f,
        type = IndexValueType.Categorized,
        scaleType = IndexValueScaleType.Fixed,
        classificationRanges = listOf(
            IndexValueRange(1f, 3f, IndexValueClassification.Poor),
            IndexValueRange(3f, 6f, IndexValueClassification.Moderate),
            IndexValueRange(6f, 7f, IndexValueClassification.Good, maximumInclusive = true)
        ),
        scaleStep = 1f,
        stringFormat = "%.0f"
    ),
    CNSReadiness(
        minimumValue = 1.0f,
        maximumValue = 7.0f,
        type = IndexValueType.Categorized,
        scaleType = IndexValueScaleType.Fixed,
        classificationRanges = listOf(
            IndexValueRange(1f, 3f, IndexValueClassification.Poor),
            IndexValueRange(3f, 6f, IndexValueClassification.Moderate),
            IndexValueRange(6f, 7f, IndexValueClassification.Good, maximumInclusive = true)
        ),
        scaleStep = 1f,
        stringFormat = "%.0f"
    ),
    /**
     * Graded outward from the middle: 18 up to 40 is Good, and values on either side become
     * Moderate and then Poor. For example, -10 is Poor and 45 is Moderate.
     */
    OmegaStabilizationLevelMv(
        minimumValue = -30.0f,
        maximumValue = 70.0f,
        type = IndexValueType.Continuous,
        scaleType = IndexValueScaleType.Dynamic,
        classificationRanges = listOf(
            IndexValueRange(-30f, -3f, IndexValueClassification.Poor),
            IndexValueRange(-3f, 18f, IndexValueClassification.Moderate),
            IndexValueRange(18f, 40f, IndexValueClassification.Good),
            IndexValueRange(40f, 56f, IndexValueClassification.Moderate),
            IndexValueRange(56f, 70f, IndexValueClassification.Poor, maximumInclusive = true)
        ),
        scaleStep = 20f,
        stringFormat = "%.0f"
    ),
    CardiacReadiness(
        minimumValue = 1.0f,
        maximumValue = 7.0f,
        type = IndexValueType.Categorized,
        scaleType = IndexValueScaleType.Fixed,
        classificationRanges = listOf(
            IndexValueRange(1f, 3f, IndexValueClassification.Poor),
            IndexValueRange(3f, 6f, IndexValueClassification.Moderate),
            IndexValueRange(6f, 7f, IndexValueClassification.Good, maximumInclusive = true)
        ),
        scaleStep = 1f,
        stringFormat = "%.0f"
    ),
    /**
     * With no bands, classify returns Unknown for every value; the same holds for MRI,
     * AerobicEfficiency and AnaerobicEfficiency.
     */
    RestingHeartRate(
        minimumValue = 20f,
        maximumValue = 90f,
        type = IndexValueType.Continuous,
        scaleType = IndexValueScaleType.Dynamic,
        classificationRanges = listOf(),
        scaleStep = 10f,
        stringFormat = "%.0f"
    ),
    /**
     * Has the same mirrored shape as OmegaStabilizationLevelMv, on a 0 to 0.85 scale shown to one
     * decimal; 0.3 falls in the band from 0.16 up to 0.41 and is Good.
     */
    RecoveryPattern(
        minimumValue = 0f,
        maximumValue = 0.85f,
        type = IndexValueType.Continuous,
        scaleType = IndexValueScaleType.Dynamic,
        classificationRanges = listOf(
            IndexValueRange(0f, 0.08f, IndexValueClassification.Poor),
            IndexValueRange(0.08f, 0.16f, IndexValueClassification.Moderate),
            IndexValueRange(0.16f, 0.41f, IndexValueClassification.Good),
            IndexValueRange(0.41f, 0.55f, IndexValueClassification.Moderate),
            IndexValueRange(0.55f, 0.85f, IndexValueClassification.Poor, maximumInclusive = true)
        ),
        scaleStep = 0.1f,
        stringFormat = "%.1f"
    ),
    Stress(
        minimumValue = 1.0f,
        maximumValue = 7.0f,
        type = IndexValueType.Categorized,
        scaleType = IndexValueScaleType.Fixed,
        classificationRanges = listOf(
            IndexValueRange(1f, 3f, IndexValueClassification.Poor),
            IndexValueRange(3f, 6f, IndexValueClassification.Moderate),
            IndexValueRange(6f, 7f, IndexValueClassification.Good, maximumInclusive = true)
        ),
        scaleStep = 1f,
        stringFormat = "%.0f"
    ),
    AdaptationReserves(
        minimumValue = 1.0f,
        maximumValue = 7.0f,
        type = IndexValueType.Categorized,
        scaleType = IndexValueScaleType.Fixed,
        classificationRanges = listOf(
            IndexValueRange(1f, 3f, IndexValueClassification.Poor),
            IndexValueRange(3f, 6f, IndexValueClassification.Moderate),
            IndexValueRange(6f, 7f, IndexValueClassification.Good, maximumInclusive = true)
        ),
        scaleStep = 1f,
        stringFormat = "%.0f"
    ),
    MRI(
        minimumValue = 0f,
        maximumValue = 500f,
        type = IndexValueType.Continuous,
        scaleType = IndexValueScaleType.Dynamic,
        classificationRanges = listOf(),
        scaleStep = 50f,
        stringFormat = "%.0f"
    ),
    AerobicEfficiency(
        minimumValue = 80f,
        maximumValue = 140f,
        type = IndexValueType.Continuous,
        scaleType = IndexValueScaleType.Dynamic,
        classificationRanges = listOf(),
        scaleStep = 10f,
        stringFormat = "%.0f"
    ),
    AnaerobicEfficiency(
        minimumValue = 80f,
        maximumValue = 160f,
        type = IndexValueType.Continuous,
        scaleType = IndexValueScaleType.Dynamic,
        classificationRanges = listOf(),
        scaleStep = 10f,
        stringFormat = "%.0f"
    );

    /**
     * Tests each band's ends against the inclusiveness flags that band carries. Example: 3.0 for
     * OverallReadiness misses the first band, whose upper end is excluded, and returns Moderate. A
     * value outside every band, such as 7.5 for OverallReadiness or a NaN that fails every
     * comparison, yields Unknown.
     */
    fun classify(value: Float): IndexValueClassification {
        for (range in classificationRanges) {
            val result = if (range.minimumInclusive && range.maximumInclusive) {
                value >= range.minimumValue && value <= range.maximumValue
            } else if (range.minimumInclusive && !range.maximumInclusive) {
                value >= range.minimumValue && value < range.maximumValue
            } else if (!range.minimumInclusive && range.maximumInclusive) {
                value > range.minimumValue && value <= range.maximumValue
            } else {
                value > range.minimumValue && value < range.maximumValue
            }

            if (result)
                return range.classification
        }
        return IndexValueClassification.Unknown
    }
}
