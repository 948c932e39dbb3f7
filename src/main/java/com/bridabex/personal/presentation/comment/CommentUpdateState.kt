/*
 * Sealed root of the comment-update states, so when-expressions over it can be exhaustive.
 */
package com.bridabex.personal.presentation.comment

sealed class CommentUpdateState
