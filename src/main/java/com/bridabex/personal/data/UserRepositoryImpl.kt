/*
 * Serves the domain UserRepository by joining a local and a remote user data source. Reads try the
 * local source first and go to the remote one only when the local read fails. Each result is then
 * turned into a domain Response through UserDataAdapter and ErrorAdapter. Updates go to the remote
 * source first, and only the data it returns is written locally.
 */
package com.bridabex.personal.data

import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.Response.Companion.failure
import com.bridabex.personal.domain.Response.Companion.success
import com.bridabex.personal.domain.entities.UserEntity
import com.bridabex.personal.domain.repositories.UserRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class UserRepositoryImpl @Inject constructor(
  private val localUserDataSource: MutableUserDataSource,
  private val remoteUserDataSource: UpdatableUserDataSource
) : UserRepository {

  override fun getUser(
    userId: com.bridabex.personal.domain.entities.UserId
  ): Flow<Response<UserEntity>> {
    // The domain UserId is rewrapped by its value, and that same id is used for both sources.
    val cachedUserId = UserId(userId.value)
    // flatMapConcat handles each local emission in turn, finishing any remote lookup before the
    // next one starts.
    return localUserDataSource
      .getUser(cachedUserId)
      .flatMapConcat { response ->
        flow {
          // A local success is passed on unchanged, while only the user field of a remote success
          // is wrapped in a new success.
          when (response) {
            is SuccessResponseData ->
              emit(response)
            // Not cached locally: fall back to the remote source, keeping the local error if that fails too
            is FailureResponseData ->
              when (val remoteResponse = remoteUserDataSource.getUser(cachedUserId)) {
                is SuccessResponseData ->
                  emit(ResponseData.success(remoteResponse.data.user))
                is FailureResponseData ->
                  emit(response)
              }
          }
        }
      }
      .map { response ->
        when (response) {
          is SuccessResponseData -> success(
            UserDataAdapter.toUserEntity(response.data)
          )
          is FailureResponseData -> failure(ErrorAdapter.toErrorEntity(response.error))
        }
      }
  }

  /**
   * If the remote update succeeds but the local upsert fails, a failure is returned even though
   * the remote copy has already changed.
   */
  override suspend fun updateUser(user: UserEntity): Response<Unit> =
    when (val response = remoteUserDataSource.updateUser(UserDataAdapter.fromUserEntity(user))) {
      is SuccessResponseData ->
        when (val localResponse = localUserDataSource.upsertUser(response.data)) {
          is SuccessResponseData -> success(Unit)
          is FailureResponseData -> failure(ErrorAdapter.toErrorEntity(localResponse.error))
        }
      is FailureResponseData -> failure(ErrorAdapter.toErrorEntity(response.error))
    }

  /**
   * Only the local source is cleared.
   */
  override suspend fun deleteAll(): Response<Unit> =
    when (val response =  localUserDataSource.deleteAll()) {
      is SuccessResponseData -> success(Unit)
      is FailureResponseData -> failure(ErrorAdapter.toErrorEntity(response.error))
    }
}
