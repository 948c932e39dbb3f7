/*
 * Marks each IndexValue entry as Categorized or Continuous.
 */
package com.bridabex.personal.presentation.common

enum class IndexValueType {
    Categorized, Continuous
}
