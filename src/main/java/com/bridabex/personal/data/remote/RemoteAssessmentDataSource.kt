/*
 * Serves assessment operations from the cloud API, running each call on the IO dispatcher inside
 * safeApiCall. Fetching modified assessments sends one request for a single user and maps the
 * first result into ActivitiesForUser. Disabling and comment changes return a Unit success once
 * the service call completes.
 */
package com.bridabex.personal.data.remote

import com.bridabex.personal.common.CoroutineDispatchProvider
import com.bridabex.personal.data.ActivitiesForUser
import com.bridabex.personal.data.AssessmentData
import com.bridabex.personal.data.AssessmentId
import com.bridabex.personal.data.ResponseData
import com.bridabex.personal.data.SynchronizableAssessmentDataSource
import com.bridabex.personal.data.UserId
import com.bridabex.personal.data.remote.AssessmentAdapter.modifiedAssessmentsPost
import com.bridabex.personal.data.remote.AssessmentAdapter.toAssessmentData
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.Instant

class RemoteAssessmentDataSource @Inject constructor(
    private val cloudApiService: CloudApiService,
    private val dispatchProvider: CoroutineDispatchProvider,
) : SynchronizableAssessmentDataSource {

    override fun getNumberOfAssessmentsForUser(userId: UserId): Flow<ResponseData<Int>> {
        TODO("not implemented")
    }

    //on the remote api we call the activities endpoint which retrieves assessments for users
    override suspend fun getModifiedAssessmentsForUser(
        userId: UserId,
        modifiedAfter: Instant,
        count: Int,
    ): ResponseData<ActivitiesForUser> =
        safeApiCall(dispatchProvider.io()) {
            // The request is built from the raw user id, the cutoff instant and the maximum count.
            val requestBody = modifiedAssessmentsPost(
                userId.value, modifiedAfter, count
            )
            // The endpoint takes many users, but only the first result is used. An empty response
            // list still succeeds, with the requested userId and no assessments. A non-empty one
            // takes its user id from the response's userGUID rather than the argument.
            requestBody
                .let { cloudApiService.getModifiedActivitiesForMultipleUsers(it).firstOrNull() }
                ?.let { result ->
                    ResponseData.success(
                        ActivitiesForUser(
                            userId = UserId(result.userGUID),
                            assessments = result.assessments
                                .map { toAssessmentData(it) }
                        )
                    )
                }
                ?: ResponseData.success(
                    ActivitiesForUser(userId = userId, assessments = listOf())
                )
        }

    override suspend fun insertAssessment(assessmentData: AssessmentData): ResponseData<Unit> {
        TODO("not implemented")
    }

    override suspend fun disableAssessment(assessmentId: AssessmentId): ResponseData<Unit> =
        safeApiCall(dispatchProvider.io()) {
            cloudApiService.disableAssessment(assessmentId.value)
            // The labelled return sends the success out of the safeApiCall lambda rather than out
            // of disableAssessment.
            return@safeApiCall ResponseData.success(Unit)
        }

    override suspend fun updateAssessmentComment(
        assessmentId: AssessmentId,
        previousComment: String?,
        comment: String?,
    ): ResponseData<Unit> = safeApiCall(dispatchProvider.io()) {
        // A null previousComment means no comment exists yet, so the comment is added. Any other
        // value, including an empty string, leads to an update. The new comment may itself be null
        // and is passed on as given.
        when (previousComment) {
            null -> {
                cloudApiService.addComment(assessmentId.value, comment)
            }
            else -> {
                cloudApiService.updateComment(assessmentId.value, comment)
            }
        }
        ResponseData.success(Unit)
    }
}
