/*
 * Bundles three nullable URLs, one for each kind of static configuration.
 */
package com.bridabex.personal.data

import java.net.URL

data class StaticConfigSources (
    val calculationEngineSource: URL?,
    val measurementQuestionnaireSource: URL?,
    val workoutQuestionnaireSource: URL?
)
