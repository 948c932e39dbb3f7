/*
 * State after a failed update, holding the error mapped for display.
 */
package com.bridabex.personal.presentation.comment

import com.bridabex.personal.presentation.common.UIError

data class CommentUpdateFailed(val error: UIError) : CommentUpdateState()
