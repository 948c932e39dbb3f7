/*
 * Grades that IndexValue.classify returns; Unknown means no band held the value.
 */
package com.bridabex.personal.presentation.common

enum class IndexValueClassification {
    Unknown, Poor, Moderate, Good
}
