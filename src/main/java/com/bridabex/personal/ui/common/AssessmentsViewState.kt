/*
 * Sealed, so the set of assessments view states is closed and a when over them needs no else.
 */
package com.bridabex.personal.ui.common

sealed class AssessmentsViewState
