/*
 * Outcomes of a language change, from an exact locale match down to missing data or no support.
 */
package com.bridabex.personal.ui.tts

sealed class LanguageResult {
    object ExactLanguageAvailable : LanguageResult()
    object CountryLanguageAvailable : LanguageResult()
    object LanguageAvailable : LanguageResult()
    object LanguageDataMissing : LanguageResult()
    object LanguageNotSupported : LanguageResult()
}
