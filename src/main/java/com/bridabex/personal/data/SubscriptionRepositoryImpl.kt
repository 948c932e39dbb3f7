/*
 * Implements the domain subscription repository by converting domain ids and entities into
 * data-layer types and converting each ResponseData result into a domain Response. Reads, inserts,
 * updates and deletes go only to the local mutable source; only startTrial calls the remote
 * source. A successful trial start returns a LicenseData whose subscription is then upserted
 * locally, so startTrial's result depends on both calls. Every failure branch passes its error
 * through toErrorEntity, and write methods drop any success payload in favour of Unit.
 */
package com.bridabex.personal.data

import com.bridabex.personal.data.ErrorAdapter.toErrorEntity
import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.Response.Companion.failure
import com.bridabex.personal.domain.Response.Companion.success
import com.bridabex.personal.domain.entities.SubscriptionEntity
import com.bridabex.personal.domain.repositories.SubscriptionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Domain ids are rewrapped by their value into the same-named data-layer id types, which is why
 * fully qualified names appear in the signatures.
 */
class SubscriptionRepositoryImpl(
    private val localSubscriptionDataSource: MutableSubscriptionDataSource,
    private val remoteSubscriptionDataSource: SubscriptionDataSource
) : SubscriptionRepository {

    override fun getAllSubscriptionsForUser(
        userId: com.bridabex.personal.domain.entities.UserId
    ): Flow<Response<List<SubscriptionEntity>>> {
        // Returns a Flow instead of suspending, and maps each emission of the local source when
        // collected. A later local write could therefore produce a new list if the local source
        // emits again. A failure emission becomes a failure Response here instead of ending the
        // flow.
        return localSubscriptionDataSource
            .getAllSubscriptionsForUser(
                com.bridabex.personal.data.UserId(userId.value)
            )
            .map { responseData ->
                when (responseData) {
                    is SuccessResponseData -> success(
                        responseData.data.map { item ->
                            SubscriptionDataAdapter.toSubscriptionEntity(item)
                        }
                    )

                    is FailureResponseData -> failure(toErrorEntity(responseData.error))
                }
            }
    }

    override suspend fun getSubscription(
        id: com.bridabex.personal.domain.entities.SubscriptionId
    ): Response<SubscriptionEntity?> {
        return when (
            val responseData = localSubscriptionDataSource.getSubscription(
                com.bridabex.personal.data.SubscriptionId(id.value)
            )
        ) {
            is SuccessResponseData -> success(
                responseData.data?.let { SubscriptionDataAdapter.toSubscriptionEntity(it) }
            )

            is FailureResponseData -> failure(toErrorEntity(responseData.error))
        }
    }

    /**
     * Insert, update and delete share one shape: convert the entity with fromSubscriptionEntity,
     * call the local source, then keep only success or the mapped error.
     */
    override suspend fun insertSubscription(subscription: SubscriptionEntity): Response<Unit> {
        return when (
            val responseData = localSubscriptionDataSource.insertSubscription(
                SubscriptionDataAdapter.fromSubscriptionEntity(subscription)
            )
        ) {
            is SuccessResponseData -> success(Unit)
            is FailureResponseData -> failure(toErrorEntity(responseData.error))
        }
    }

    override suspend fun updateSubscription(subscription: SubscriptionEntity): Response<Unit> {
        return when (
            val responseData = localSubscriptionDataSource.updateSubscription(
                SubscriptionDataAdapter.fromSubscriptionEntity(subscription)
            )
        ) {
            is SuccessResponseData -> success(Unit)
            is FailureResponseData -> failure(toErrorEntity(responseData.error))
        }
    }

    override suspend fun deleteSubscription(subscription: SubscriptionEntity): Response<Unit> {
        return when (
            val responseData = localSubscriptionDataSource.deleteSubscription(
                SubscriptionDataAdapter.fromSubscriptionEntity(subscription)
            )
        ) {
            is SuccessResponseData -> success(Unit)
            is FailureResponseData -> failure(toErrorEntity(responseData.error))
        }
    }

    override suspend fun deleteAll(): Response<Unit> {
        return when (
            val responseData = localSubscriptionDataSource.deleteAll()
        ) {
            is SuccessResponseData -> success(Unit)
            is FailureResponseData -> failure(toErrorEntity(responseData.error))
        }
    }

    override suspend fun startTrial(
        userId: com.bridabex.personal.domain.entities.UserId,
        subscriptionTypeId: com.bridabex.personal.domain.entities.SubscriptionTypeId
    ): Response<Unit> {
        // The remote call must succeed before anything is written locally, and a remote failure
        // returns at once with local data untouched. For example, a remote success followed by a
        // failed local upsert still yields failure, even though the trial was started remotely.
        return when (
            val responseData = remoteSubscriptionDataSource.startTrial(
                UserId(userId.value),
                SubscriptionTypeId(subscriptionTypeId.value)
            )
        ) {
            is SuccessResponseData -> upsertSubscription(responseData.data)
            is FailureResponseData -> failure(toErrorEntity(responseData.error))
        }
    }

    /**
     * Upsert is used instead of insert, so the local write does not depend on whether the
     * subscription is already stored.
     */
    private suspend fun upsertSubscription(license: LicenseData): Response<Unit> {
        return when (
            val responseData = localSubscriptionDataSource.upsert(license.subscription)
        ) {
            is SuccessResponseData -> success(Unit)
            is FailureResponseData -> failure(toErrorEntity(responseData.error))
        }
    }
}
