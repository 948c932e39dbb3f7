/*
 * Maps the presentation classification onto the view's enum of the same names, case by case; since
 * the when has no else, adding an IndexValueClassification case breaks compilation until it is
 * mapped here.
 */
package com.bridabex.personal.ui.common

import com.bridabex.personal.presentation.common.IndexValueClassification
import com.bridabex.personal.ui.common.IndexValueView.Companion.IndexClassification

object IndexClassificationMapper {

    fun toIndexViewClassification(classification: IndexValueClassification): IndexClassification =
        when (classification) {
            IndexValueClassification.Unknown -> IndexClassification.Unknown
            IndexValueClassification.Poor -> IndexClassification.Poor
            IndexValueClassification.Moderate -> IndexClassification.Moderate
            IndexValueClassification.Good -> IndexClassification.Good
        }
}
