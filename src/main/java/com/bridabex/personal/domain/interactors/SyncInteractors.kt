/*
 * Runs syncs for the logged-in user and publishes their progress. On construction, a coroutine
 * starts copying authorization info into a field that sync reads. Sync offers Running and then
 * Idle on a conflated broadcast channel, which getSyncState exposes as a Flow.
 */
package com.bridabex.personal.domain.interactors

import com.bridabex.personal.domain.FailureResponse
import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.SuccessResponse
import com.bridabex.personal.domain.entities.AuthorizationInfo
import com.bridabex.personal.domain.entities.ErrorEntity
import com.bridabex.personal.domain.entities.SyncState
import com.bridabex.personal.domain.repositories.AuthorizationRepository
import com.bridabex.personal.domain.repositories.SyncRepository
import com.bridabex.personal.domain.usecases.SyncUseCases
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import timber.log.Timber

/**
 * Allows monitoring sync status and it taking place.
 * Can also calculate whether it should be sync right now based on certain criteria. The logic behind the criteria is saved in [shouldSyncNow].
 */
class SyncInteractors(
  private val authorizationRepository: AuthorizationRepository,
  private val syncRepository: SyncRepository
) : SyncUseCases {

  /**
   * Subscribed for lifetime of this class.
   */
  private val scope: CoroutineScope = CoroutineScope(Job() + Dispatchers.Default)
  /**
   * Written by the collector coroutine on Dispatchers.Default and read by sync. Null means no user
   * is logged in or the authorization stream failed.
   */
  private var currentAuthorizationInfo: AuthorizationInfo? = null
  /**
   * Conflated, so a new subscriber gets only the latest state. It holds nothing until the first
   * sync.
   */
  private val syncStateChannel = ConflatedBroadcastChannel<SyncState>()

  init {
    subscribeAuthorizationInfo()
  }

  override suspend fun sync(): Response<Unit> {
    syncStateChannel.safeOffer(SyncState.Running)
    // Copied into a local so the null check and the later use see the same value, even if the
    // collector changes the field meanwhile.
    val currentAuthorizationInfo = currentAuthorizationInfo
    return if (currentAuthorizationInfo == null) {
      syncStateChannel.safeOffer(SyncState.Idle)
      Response.failure(ErrorEntity.AccessDenied(Exception("Not logged in"), "Not logged in"))
    } else {
      syncRepository.sync(currentAuthorizationInfo.loggedInUserId).also {
        syncStateChannel.safeOffer(SyncState.Idle)
      }
    }
  }

  override fun getSyncState(): Flow<SyncState> =
    flow { emitAll(syncStateChannel.openSubscription()) }

  override suspend fun shouldSyncNow(): Boolean {
    val response = syncRepository.lastSyncTime()
    val lastSyncTime = when (response) {
      is SuccessResponse -> response.data
      is FailureResponse -> Instant.EPOCH
    }
    // True once more than an hour has passed: a last sync at 10:00 gives true only after 11:00.
    return lastSyncTime.plus(TIME_BETWEEN_SYNCS).isBefore(Instant.now())
  }

  override fun suggestAutomaticSync() {
    syncRepository.resetLastSyncTime()
  }

  private fun subscribeAuthorizationInfo() {
    scope.launch {
      // After catch handles an error, collection ends. No later authorization changes are seen,
      // and the field stays null.
      authorizationRepository.getAuthorizationInfo()
        .catch { onAuthorizationInfoError(it) }
        .collect { onAuthorizationInfoChanged(it) }
    }
  }

  private fun onAuthorizationInfoChanged(response: Response<AuthorizationInfo>) {
    currentAuthorizationInfo = when (response) {
      is SuccessResponse -> response.data
      is FailureResponse -> null
    }
  }

  private fun onAuthorizationInfoError(t: Throwable) {
    Timber.w(t)
    currentAuthorizationInfo = null
  }

  /** Offers the element only while the channel still accepts sends. */
  private inline fun <E> SendChannel<E>.safeOffer(element: E) {
    if (!isClosedForSend) {
      trySend(element)
    }
  }

  companion object {

    private val TIME_BETWEEN_SYNCS = Duration.ofHours(1)
  }
}
