/*
 * Final state after a successful update, carrying the refreshed assessment for display.
 */
package com.bridabex.personal.presentation.comment

import com.bridabex.personal.presentation.common.Assessment

data class CommentUpdateCompleted(val assessment: Assessment) : CommentUpdateState()
