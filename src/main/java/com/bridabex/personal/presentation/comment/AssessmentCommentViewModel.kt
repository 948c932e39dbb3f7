/*
 * Runs a comment edit for one assessment and reports its progress. updateAssessmentComment sets
 * UpdatingComment at once, then calls the use case inside viewModelScope. It then publishes
 * Completed with the mapped assessment, or Failed with a UI error, through commentUpdateState. A
 * failure drops back to Idle after a short pause, while a success stays Completed.
 */
package com.bridabex.personal.presentation.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bridabex.personal.domain.FailureResponse
import com.bridabex.personal.domain.SuccessResponse
import com.bridabex.personal.domain.entities.AssessmentId
import com.bridabex.personal.domain.usecases.AssessmentUseCases
import com.bridabex.personal.presentation.common.Assessment
import com.bridabex.personal.presentation.common.AssessmentMapper
import com.bridabex.personal.presentation.common.ErrorMapper
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AssessmentCommentViewModel @Inject constructor(
    private val assessmentUseCases: AssessmentUseCases
) : ViewModel() {

    private val mutableCommentUpdateState = MutableLiveData<CommentUpdateState>(CommentUpdateIdle)

    val commentUpdateState: LiveData<CommentUpdateState> = mutableCommentUpdateState

    fun updateAssessmentComment(assessment: Assessment, newComment: String) {
        // This is set synchronously with value, so it must be called on the main thread, and
        // observers see the busy state before the request starts.
        mutableCommentUpdateState.value = UpdatingComment

        viewModelScope.launch {
            val commentUpdateResponse = assessmentUseCases.updateAssessmentComment(
                    assessmentId = AssessmentId(assessment.id),
                    previousComment = assessment.comment,
                    comment = newComment)

            when (commentUpdateResponse) {
                is SuccessResponse -> mutableCommentUpdateState.postValue(
                    CommentUpdateCompleted(
                        AssessmentMapper.fromAssessmentEntity(commentUpdateResponse.data)
                    )
                )
                is FailureResponse -> {
                    mutableCommentUpdateState.postValue(CommentUpdateFailed(
                        ErrorMapper.toUIError(commentUpdateResponse.error))
                    )
                    // postValue can merge updates posted close together, so this pause gives
                    // observers a chance to see Failed before Idle replaces it.
                    delay(100L)
                    mutableCommentUpdateState.postValue(CommentUpdateIdle)
                }
            }
        }
    }
}
