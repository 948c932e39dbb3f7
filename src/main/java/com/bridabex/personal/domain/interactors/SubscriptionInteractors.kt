/*
 * Implements the subscription use cases by passing storage calls to a subscription repository and
 * shaping results for callers. Reads of a user's subscriptions drop disabled entries. The two
 * logged-in-user queries chain the authorization stream into the subscription stream with
 * flatMapConcat, turn any failure into an empty list, and then emit a success. A background
 * coroutine, started when the class is built, keeps the latest authorization info in a mutable
 * field. startTrial reads that field, so it reports the user as not logged in until the collector
 * has received a successful value.
 */
package com.bridabex.personal.domain.interactors

import com.bridabex.personal.domain.FailureResponse
import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.SuccessResponse
import com.bridabex.personal.domain.entities.AuthorizationInfo
import com.bridabex.personal.domain.entities.ErrorEntity
import com.bridabex.personal.domain.entities.MeasurementRightAdapter
import com.bridabex.personal.domain.entities.MeasurementRights
import com.bridabex.personal.domain.entities.SubscriptionEntity
import com.bridabex.personal.domain.entities.SubscriptionId
import com.bridabex.personal.domain.entities.SubscriptionTypeId
import com.bridabex.personal.domain.entities.UserId
import com.bridabex.personal.domain.repositories.AuthorizationRepository
import com.bridabex.personal.domain.repositories.SubscriptionRepository
import com.bridabex.personal.domain.usecases.SubscriptionUseCases
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

class SubscriptionInteractors(
    private val subscriptionRepository: SubscriptionRepository,
    private val authorizationRepository: AuthorizationRepository
) : SubscriptionUseCases {
    /**
     * Owns the coroutine that collects authorization info on the Default dispatcher for as long as
     * this instance is used.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Default)
    /**
     * Written only by the collector coroutine and read by startTrial. It is null before the first
     * emission, after a failure response, and after an upstream exception.
     */
    private var currentAuthorizationInfo: AuthorizationInfo? = null

    init {
        // Constructor properties are assigned before init runs, so both repositories are available
        // when collection starts.
        subscribeAuthorizationInfo()
    }

    override fun getAllSubscriptionsForUser(userId: UserId): Flow<Response<List<SubscriptionEntity>>> {
        return subscriptionRepository.getAllSubscriptionsForUser(userId).map { response ->
            when (response) {
                is SuccessResponse -> {
                    // For example, three subscriptions with one disabled produce a success holding
                    // two. A failure is passed on unchanged.
                    val data = response.data.filter { !it.isDisabled }
                    Response.success(data)
                }
                is FailureResponse -> {
                    response
                }
            }
        }
    }

    override suspend fun getSubscription(id: SubscriptionId): Response<SubscriptionEntity?> {
        return subscriptionRepository.getSubscription(id)
    }

    override suspend fun insertSubscription(subscription: SubscriptionEntity): Response<Unit> {
        return subscriptionRepository.insertSubscription(subscription)
    }

    override suspend fun updateSubscription(subscription: SubscriptionEntity): Response<Unit> {
        return subscriptionRepository.updateSubscription(subscription)
    }

    override suspend fun deleteSubscription(subscription: SubscriptionEntity): Response<Unit> {
        return subscriptionRepository.deleteSubscription(subscription)
    }

    override suspend fun deleteAll(): Response<Unit> {
        return subscriptionRepository.deleteAll()
    }

    override fun getMeasurementRightsForLoggedInUser(): Flow<Response<MeasurementRights>> {
        return authorizationRepository.getAuthorizationInfo()
            .flatMapConcat { response ->
                when (response) {
                    is SuccessResponse -> {
                        val authorizationInfo = response.data
                        // flatMapConcat collects each inner subscription flow to completion before
                        // it handles the next authorization emission. Later login changes are
                        // therefore only seen once the current subscription flow finishes.
                        subscriptionRepository.getAllSubscriptionsForUser(authorizationInfo.loggedInUserId)
                    }
                    is FailureResponse -> {
                        // An authorization failure becomes a single failure emission, which the
                        // next step turns into an empty list.
                        flowOf(Response.failure(response.error))
                    }
                }
            }
            .map { response ->
                when (response) {
                    is SuccessResponse -> {
                        // The adapter only ever receives enabled subscriptions.
                        response.data.filter { !it.isDisabled }
                    }
                    is FailureResponse -> {
                        /*
                        In case of failure to get the subscriptions for the logged in user,
                        we should not throw exception here. Instead, we should return an
                        empty list of subscriptions.
                         */
                        emptyList()
                    }
                }
            }
            .map { response ->
                Response.success(MeasurementRightAdapter.subscriptionsToMeasurementRight(response))
            }
    }

    override fun getCanShowAssessmentsToLoggedInUser(): Flow<Response<Boolean>> {
        return authorizationRepository.getAuthorizationInfo()
            .flatMapConcat { response ->
                when (response) {
                    is SuccessResponse -> {
                        val authorizationInfo = response.data
                        subscriptionRepository.getAllSubscriptionsForUser(authorizationInfo.loggedInUserId)
                    }
                    is FailureResponse -> {
                        flowOf(Response.failure(response.error))
                    }
                }
            }
            .map { response ->
                when (response) {
                    is SuccessResponse -> {
                        // Only enabled, valid licences count. With no such licences the result is
                        // true. With two licences where one has resultsCanBeShown set, it is true.
                        // It is false only when every counted licence has resultsCanBeShown unset.
                        response.data.filter { !it.isDisabled && it.isValid() && it.isLicense }
                    }
                    is FailureResponse -> {
                        /*
                        In case of failure to get the subscriptions for the logged in user,
                        we should not throw exception here. Instead, we should return an
                        empty list of subscriptions.
                         */
                        emptyList()
                    }
                }
            }.map {
                /*
                With no active valid licence the assessments can be shown.
                Otherwise at least one of the licences has to allow showing the results.
                 */
                Response.success(it.isEmpty() || it.any { subscription ->
                    subscription.resultsCanBeShown
                })
            }
    }

    override suspend fun startTrial(): Response<Unit> {
        // Takes a snapshot of the collected field rather than querying the repository, so the
        // answer depends on what the background collector has seen so far.
        val loggedInUserId = currentAuthorizationInfo?.loggedInUserId
        return if (loggedInUserId != null) {
            // A trial always starts for the personal subscription type.
            subscriptionRepository.startTrial(loggedInUserId, SubscriptionTypeId.personal)
        } else {
            // Returned without touching the repository when no logged-in user id is known.
            Response.failure(ErrorEntity.AccessDenied(
                Exception("User is not logged in"),
                "User is not logged in"
            ))
        }
    }

    private fun subscribeAuthorizationInfo() {
        scope.launch {
            authorizationRepository.getAuthorizationInfo()
                .catch {
                    // catch only handles exceptions from upstream. After it runs, the flow
                    // completes, so the field stays null and no further authorization updates are
                    // collected.
                    Timber.w(it)
                    currentAuthorizationInfo = null
                }
                .collect { response ->
                    currentAuthorizationInfo = when (response) {
                        is SuccessResponse -> response.data
                        is FailureResponse -> {
                            // A failure response clears any previously stored info, so startTrial
                            // then fails with AccessDenied.
                            null
                        }
                    }
                }
        }
    }
}
