/*
 * Resting state with no update in progress, and also the initial state.
 */
package com.bridabex.personal.presentation.comment

object CommentUpdateIdle : CommentUpdateState()
