/*
 * Takes the download URLs of three known type and subType pairs from a ModifiedStaticData list,
 * rewrites http to https, and returns them as StaticConfigSources.
 */
package com.bridabex.personal.data.remote

import com.bridabex.personal.data.StaticConfigSources

import java.net.URL

object ModifiedStaticDataAdapter {
    /**
     * Entries that match no pair are ignored. A pair with no entry stays null, and if a pair
     * repeats, the last entry wins.
     */
    fun toStaticConfigSource(modifiedStaticData: List<ModifiedStaticData>): StaticConfigSources {
        var calcEngine: URL? = null
        var assessmentQuestionnaire: URL? = null
        var wkdQuestionnaire: URL? = null

        modifiedStaticData.forEach {
            if (it.type == "Settings" && it.subType == "CalculationEngine") {
                calcEngine = secureURL(it.url.value)
            } else if (it.type == "Questionnaire" && it.subType == "AssessmentQuestionnaire") {
                assessmentQuestionnaire = secureURL(it.url.value)
            } else if (it.type == "Questionnaire" && it.subType == "WorkoutDiaryEntryQuestionnaire") {
                wkdQuestionnaire = secureURL(it.url.value)
            }
        }
        return StaticConfigSources(
                calculationEngineSource = calcEngine,
                measurementQuestionnaireSource = assessmentQuestionnaire,
                workoutQuestionnaireSource = wkdQuestionnaire
        )
    }

    private fun secureURL(url: String): URL {
        return URL(url.replaceFirst("^http:".toRegex(), "https:"))
    }
}
