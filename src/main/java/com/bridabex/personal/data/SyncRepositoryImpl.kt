/*
 * Brings one user's local data up to date with remote sources and records when a sync was started.
 * sync stamps the last-sync time, then doSync runs fixed steps in order: analyse pending
 * measurements, store the user and its license-key subscriptions, merge the remaining remote
 * subscriptions, delete local subscriptions no source listed, page in assessments modified since
 * the newest local one, and copy calculation-engine settings into settings. The first step that
 * fails ends the sync with its error converted by ErrorAdapter, and writes made by earlier steps
 * are kept. syncedSubscriptions carries the subscription ids seen by one step into the next two.
 */
package com.bridabex.personal.data

import com.bridabex.personal.domain.FailureResponse
import com.bridabex.personal.domain.Response
import com.bridabex.personal.domain.SuccessResponse
import com.bridabex.personal.domain.repositories.SyncRepository
import kotlinx.coroutines.flow.first
import org.threeten.bp.Instant
import timber.log.Timber

class SyncRepositoryImpl(
        private val loginInfoDataSource: LoginInfoDataSource,
        private val localUserDataSource: MutableUserDataSource,
        private val remoteUserDataSource: UpdatableUserDataSource,
        private val localSubscriptionDataSource: MutableSubscriptionDataSource,
        private val remoteSubscriptionDataSource: SubscriptionDataSource,
        private val localAssessmentDataSource: MutableAssessmentDataSource,
        private val remoteAssessmentAssessmentDataSource: SynchronizableAssessmentDataSource,
        private val measurementDataSource: MeasurementDataSource,
        private val analysingMeasurementsDataSource: AnalysingMeasurementDataSource,
        private val staticConfigDataSource: StaticConfigDataSource,
        private val settingsDataSource: SettingsDataSource,
        private val resourceLocationDataSource: ResourceLocationDataSource) : SyncRepository {

    override suspend fun sync(userId: com.bridabex.personal.domain.entities.UserId): Response<Unit> {
        // The time is stamped before any work, so it marks when a sync started and is recorded
        // even when the sync then fails.
        loginInfoDataSource.updateLastSyncTime(Instant.now())
        // doSync works with the data-layer UserId, so the domain id is rewrapped from its value.
        return doSync(UserId(userId.value))
    }

    override fun lastSyncTime(): Response<Instant> {
        return when (val lastSyncTime = loginInfoDataSource.getLastSyncTime()) {
            is SuccessResponseData -> Response.success(lastSyncTime.data)
            is FailureResponseData -> Response.failure(ErrorAdapter.toErrorEntity(lastSyncTime.error))
        }
    }

    override fun resetLastSyncTime(): Response<Unit> {
        // EPOCH is the value used to mean "never synced".
        loginInfoDataSource.updateLastSyncTime(Instant.EPOCH)
        return Response.success(Unit)
    }

    private suspend fun doSync(userId: UserId): Response<Unit> {
        // Pending measurements are handled before any cloud read, and a failure here stops the
        // sync before user or subscription data is touched.
        analysePendingMeasurements().apply {
            when (this) {
                is SuccessResponse -> Timber.i("All pending measurements analysed")
                is FailureResponse -> return this
            }
        }

        // get all subscriptions the user has and when finished load all assessments which are not already available locally
        Timber.d("Update user data from cloud")
        // Holds the ids of every subscription either remote source reported, so the deletion step
        // can tell which local ones are stale.
        val syncedSubscriptions = LinkedHashSet<SubscriptionId>()
        remoteUserDataSource.getUser(userId).apply {
            when (this) {

                is FailureResponseData -> return Response.failure(ErrorAdapter.toErrorEntity(error))
                is SuccessResponseData -> {
                    localUserDataSource.updateUser(data.user)

                    data.activeLicenseKeys.let { activeLicenseKeys ->
                        localSubscriptionDataSource.upsert(activeLicenseKeys.map { it.subscription })
                        // License-key subscriptions are recorded first, so the next step knows not
                        // to overwrite them.
                        syncedSubscriptions.addAll(activeLicenseKeys.map { it.subscription.id })
                    }
                }
            }
        }

        Timber.d("Update subscriptions from cloud")
        remoteSubscriptionDataSource.getAllSubscriptionsForUser(userId).apply {
            when (this) {

                is FailureResponseData -> return Response.failure(ErrorAdapter.toErrorEntity(error))
                is SuccessResponseData -> {
                    // Subscriptions already stored from license keys are skipped, so the
                    // license-key copy wins; with license keys giving A and B and this list giving
                    // B and C, only C is upserted here.
                    val remoteToSync = data.filterNot { it.id in syncedSubscriptions }
                    localSubscriptionDataSource.upsert(remoteToSync)
                    // Every remote id is added, including skipped ones, so in the example the set
                    // becomes {A, B, C}.
                    syncedSubscriptions.addAll(data.map { it.id })
                }
            }
        }

        // Local subscriptions of this user that neither source lists any more are deleted, and
        // deleteSubscriptions is never called with an empty list.
        val localSubscriptions = localSubscriptionDataSource.getAllSubscriptionsForUser(userId).first()
        // A failed local read is treated as an empty list, so nothing is deleted; with local A, B
        // and D against the synced set {A, B, C}, only D is removed.
        val removedSubscriptions = (localSubscriptions as? SuccessResponseData)?.data.orEmpty()
            .map { it.id }.filterNot { it in syncedSubscriptions }
        if (removedSubscriptions.isNotEmpty()) {
            localSubscriptionDataSource.deleteSubscriptions(removedSubscriptions.map { it.value })
        }

        // A null latest time means no local assessments, so fetching starts at EPOCH, in pages of
        // 50; only a failure ends the sync here.
        localAssessmentDataSource.getLatestAssessmentModificationTimeForUser(userId).apply {
            when(this) {
                is SuccessResponseData -> syncModifiedAssessments(userId, 50, data ?: Instant.EPOCH).let { if (it is FailureResponse) return it }
                is FailureResponseData -> return Response.failure(ErrorAdapter.toErrorEntity(error))
            }
        }

        // The result of updating static configs becomes the result of the whole sync.
        staticConfigDataSource.getStaticConfigSourcesForUser(userId).apply {
            return when (this) {

                is SuccessResponseData -> {
                    updateStaticConfigs(data)
                }
                is FailureResponseData -> Response.failure(ErrorAdapter.toErrorEntity(error))
            }
        }
    }

    private suspend fun analysePendingMeasurements(): Response<Unit> {
        Timber.d("Analysing pending measurements")
        // A failure to list pending measurements aborts before any is analysed.
        val pendingMeasurements = when (val result = measurementDataSource.getAllPendingMeasurements()) {
            is SuccessResponseData -> result.data
            is FailureResponseData -> return Response.failure(ErrorAdapter.toErrorEntity(result.error))
        }

        Timber.d("%d measurements pending", pendingMeasurements.size)
        // Measurements are analysed one at a time, and the first failure stops the loop, leaving
        // later ones pending for a later sync.
        for (pendingMeasurement in pendingMeasurements) {
            analysePendingMeasurement(pendingMeasurement.id).apply {
                when (this) {
                    is SuccessResponse -> Timber.i("Measurement %s analysed", pendingMeasurement.id)
                    is FailureResponse -> {
                        Timber.i("Analysing measurement %s failed: %s", pendingMeasurement.id, error)
                        return this
                    }
                }
            }
        }

        return Response.success(Unit)
    }

    private suspend fun analysePendingMeasurement(measurementId: MeasurementId): Response<Unit> {
        // The measurement is fetched again by id, and that copy is what gets analysed and deleted.
        val pendingMeasurement = when (val result = measurementDataSource.getPendingMeasurement(measurementId)) {
            is SuccessResponseData -> result.data
            is FailureResponseData -> return Response.failure(ErrorAdapter.toErrorEntity(result.error))
        }
        when (val result = analysingMeasurementsDataSource.analysePendingMeasurement(pendingMeasurement)) {
            is SuccessResponseData -> {
                measurementDataSource.deletePendingMeasurement(pendingMeasurement)
                return Response.success(Unit)
            }
            is FailureResponseData -> {
                // A measurement whose analysis failed for a non-transient reason is dropped so it
                // is not retried each sync; the failure is still returned and stops the loop.
                if (isRemovePendingMeasurement(result.error)) {
                    measurementDataSource.deletePendingMeasurement(pendingMeasurement)
                }
                return Response.failure(ErrorAdapter.toErrorEntity(result.error))
            }
        }
    }

    private fun isRemovePendingMeasurement(error: ErrorData): Boolean {
        // Only these three error kinds count as transient and keep the measurement pending for a
        // retry.
        return error !is ErrorData.OperationFailedMomentarily
                && error !is ErrorData.Network
                && error !is ErrorData.ServiceUnavailable
    }

    private suspend fun syncModifiedAssessments(userId: UserId, count: Int, modifiedAfter: Instant): Response<Unit> {
        Timber.d("Load modified assessments")
        // The shadowing var is the paging cursor, advanced after each page.
        var modifiedAfter = modifiedAfter
        while (true) {
            remoteAssessmentAssessmentDataSource.getModifiedAssessmentsForUser(userId, modifiedAfter, count).apply {
                when (this) {

                    is SuccessResponseData -> {
                        // The cursor moves to the newest modifiedAt in the page, so every
                        // assessment returned must carry one or !! throws; an empty page sets it
                        // to now, but that page also ends the loop below.
                        modifiedAfter = data.assessments.maxByOrNull { it.modifiedAt!! }?.modifiedAt ?: Instant.now()
                        upsertLocalAssessments(data.assessments).apply {
                            when (this) {

                                is FailureResponseData -> return Response.failure(ErrorAdapter.toErrorEntity(error))
                                is SuccessResponseData -> {}
                            }
                        }
                        // A full page means more may follow; with count 50, a page of 50 fetches
                        // again from the new cursor, while a page of 37 finishes.
                        if (data.assessments.size < count) {
                            // no more available
                            return Response.success(Unit)
                        }
                    }
                    is FailureResponseData -> return Response.failure(ErrorAdapter.toErrorEntity(error))
                }
            }
        }
        return Response.success(Unit)
    }

    private suspend fun upsertLocalAssessments(assessments: List<AssessmentData>): ResponseData<Unit> {
        return localAssessmentDataSource.upsertAssessments(assessments)
    }

    private suspend fun upsertLocalAssessmentData(assessmentData: AssessmentData): ResponseData<Unit> {
        return localAssessmentDataSource.upsertAssessment(assessmentData)
    }

    private suspend fun updateStaticConfigs(sources: StaticConfigSources): Response<Unit> {
        // Without a calculation-engine source nothing is fetched and the stored settings stay as
        // they are.
        if (sources.calculationEngineSource == null) {
            return Response.success(Unit)
        }

        staticConfigDataSource.getCalculationEngineSettings(sources.calculationEngineSource).apply {
            return when (this) {

                is SuccessResponseData -> {
                    // When signalQualitySettings is absent, each of these four settings is set to
                    // null rather than left unchanged.
                    settingsDataSource.setSignalQualityWarningThreshold(data.signalQualitySettings?.warningThreshold)
                    settingsDataSource.setSignalQualityCancellationThreshold(data.signalQualitySettings?.cancellationThreshold)
                    settingsDataSource.setCancelNoisyMeasurementAfter(data.signalQualitySettings?.cancelAfter)
                    settingsDataSource.setAllowCancellationOfNoisyMeasurementAfter(data.signalQualitySettings?.allowCancellationAfter)

                    // The shop address is likewise set to null when environmentSettings is absent.
                    resourceLocationDataSource.setShopServerAddress(data.environmentSettings?.shopServerAddress)
                    Response.success(Unit)
                }

                is FailureResponseData -> Response.failure(ErrorAdapter.toErrorEntity(error))
            }
        }
    }
}
