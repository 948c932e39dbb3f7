/*
 * State while the update request is in flight, before any result.
 */
package com.bridabex.personal.presentation.comment

object UpdatingComment : CommentUpdateState()
