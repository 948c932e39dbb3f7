/*
 * Serves user data for whoever is currently logged in by chaining the authorization info flow into
 * the user repository. Each read method follows the same path: it switches, through
 * transformLatest, to the repository's user flow for the logged-in id, and returns either the
 * whole entity, its name fields or its payment status. A failed authorization response produces a
 * single AccessDenied failure instead. The write methods go straight to the user repository.
 */
package com.bridabex.personal.domain.interactors

import com.bridabex.personal.domain.FailureResponse
import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.SuccessResponse
import com.bridabex.personal.domain.entities.ErrorEntity
import com.bridabex.personal.domain.entities.PaymentStatus
import com.bridabex.personal.domain.entities.UserEntity
import com.bridabex.personal.domain.entities.UserNameEntity
import com.bridabex.personal.domain.repositories.AuthorizationRepository
import com.bridabex.personal.domain.repositories.UserRepository
import com.bridabex.personal.domain.usecases.UserUseCases

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * Keeps no fields besides the two injected repositories, so every result comes from their flows or
 * suspend calls.
 */
class UserInteractors @Inject constructor(
    private val userRepository: UserRepository,
    private val authorizationRepository: AuthorizationRepository
) : UserUseCases {

    /**
     * Each call builds a new flow, so collectors do not share one upstream.
     * transformLatest cancels the getUser collection for the previous authorization value, so data
     * for a user who logged out or was replaced is never emitted afterwards.
     */
    override fun getLoggedInUser(): Flow<Response<UserEntity>> =
        authorizationRepository.getAuthorizationInfo()
            .transformLatest { response ->
                when (response) {
                    is SuccessResponse -> emitAll(userRepository.getUser(response.data.loggedInUserId))
                    is FailureResponse -> emit(
                        Response.Companion.failure(
                            ErrorEntity.AccessDenied(
                                Exception("User not logged in"),
                                "User not logged in"
                            )
                        )
                    )
                }
            }

    /**
     * Passes the user straight to the repository and returns its Response unchanged; nothing here
     * checks that a user is logged in or that the entity belongs to that user.
     */
    override suspend fun updateUser(user: UserEntity): Response<Unit> {
        return userRepository.updateUser(user)
    }

    /**
     * Goes straight to the repository with no authorization check and no filtering by user, and
     * returns its Response as is.
     */
    override suspend fun deleteAll(): Response<Unit> {
        return userRepository.deleteAll()
    }

    /**
     * The nullable type appears only in the signature: each success emitted here wraps the
     * non-null result of toUserNameEntity. A repository failure is re-wrapped with its original
     * error, so callers see the same ErrorEntity as from getLoggedInUser.
     */
    override fun getLoggedInUserName(): Flow<Response<UserNameEntity?>> =
        authorizationRepository.getAuthorizationInfo()
            .transformLatest { response ->
                when (response) {
                    is SuccessResponse -> emitAll(
                        userRepository.getUser(response.data.loggedInUserId).map { userResponse ->
                            when (userResponse) {
                                is SuccessResponse -> Response.Companion.success(
                                    userResponse.data.toUserNameEntity()
                                )
                                is FailureResponse -> Response.Companion.failure(userResponse.error)
                            }
                        }
                    )
                    is FailureResponse -> emit(
                        Response.Companion.failure(
                            ErrorEntity.AccessDenied(
                                Exception("User not logged in"),
                                "User not logged in"
                            )
                        )
                    )
                }
            }

    /**
     * For example, while authorization succeeds, each user update emits success(paymentStatus). If
     * authorization then fails, the previous getUser collection is cancelled and one AccessDenied
     * failure is emitted. A later success starts a new getUser collection.
     */
    override fun getLoggedInUserPaymentStatus(): Flow<Response<PaymentStatus>> =
        authorizationRepository.getAuthorizationInfo()
            .transformLatest { response ->
                when (response) {
                    is SuccessResponse -> emitAll(
                        userRepository.getUser(response.data.loggedInUserId).map { userResponse ->
                            when (userResponse) {
                                is SuccessResponse -> Response.Companion.success(
                                    userResponse.data.paymentStatus
                                )
                                is FailureResponse -> Response.Companion.failure(userResponse.error)
                            }
                        }
                    )
                    is FailureResponse -> emit(
                        Response.Companion.failure(
                            ErrorEntity.AccessDenied(
                                Exception("User not logged in"),
                                "User not logged in"
                            )
                        )
                    )
                }
            }

    /**
     * Copies only firstName, lastName, email and nickname; any other UserEntity fields are
     * dropped. It is used only by getLoggedInUserName.
     */
    private fun UserEntity.toUserNameEntity(): UserNameEntity {
        return UserNameEntity(
            firstName = this.firstName,
            lastName = this.lastName,
            email = this.email,
            nickname = this.nickname
        )
    }
}
