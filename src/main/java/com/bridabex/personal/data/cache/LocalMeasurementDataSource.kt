/*
 * Keeps pending measurements on the device, with metadata and questionnaire answers stored through
 * the two DAOs and the ECG and omega byte payloads stored as files named after the measurement id
 * in a pending-measurement directory. Saving derives the id from the start time, writes the files,
 * then inserts the row and its answers, while reading loads the row first and uses its id and type
 * to read the files back. Deleting removes the files before the rows. Every suspend public method
 * runs on the IO dispatcher, and results are wrapped in ResponseData, with saveMeasurement the
 * only method that can pass on a failure.
 */
package com.bridabex.personal.data.cache

import com.bridabex.personal.common.CoroutineDispatchProvider
import com.bridabex.personal.data.FailureResponseData
import com.bridabex.personal.data.MeasurementData
import com.bridabex.personal.data.MeasurementDataSource
import com.bridabex.personal.data.MeasurementId
import com.bridabex.personal.data.MeasurementInfoData
import com.bridabex.personal.data.MeasurementMetadata
import com.bridabex.personal.data.MeasurementType
import com.bridabex.personal.data.QuestionnaireData
import com.bridabex.personal.data.ResponseData
import com.bridabex.personal.data.SuccessResponseData
import com.bridabex.personal.data.cache.room.PendingMeasurementDao
import com.bridabex.personal.data.cache.room.PendingMeasurementWithQuestionnaireAnswers
import com.bridabex.personal.data.cache.room.QuestionnaireAnswerDao

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The pending-measurement directory from fileLocations is where every data file is read, written
 * and listed, and dispatchProvider.io() is the context for all suspend public methods.
 */
class LocalMeasurementDataSource @Inject constructor(
    private val pendingMeasurementDao: PendingMeasurementDao,
    private val questionnaireAnswerDao: QuestionnaireAnswerDao,
    private val fileLocations: FileLocations,
    private val dispatchProvider: CoroutineDispatchProvider,
) : MeasurementDataSource {
    /**
     * Each count the DAO's flow emits becomes a success, and no dispatcher switch happens here.
     */
    override fun numberOfPendingMeasurements(): Flow<ResponseData<Int>> {
        return pendingMeasurementDao.numberOfPendingMeasurements().map {
            ResponseData.success(it)
        }
    }

    override suspend fun getAllPendingMeasurements(): ResponseData<List<MeasurementInfoData>> = withContext(dispatchProvider.io()) {
        // Only the rows are mapped, so no data file is read when listing.
        val pendingMeasurementData = pendingMeasurementDao.getAllPendingMeasurements().map {
            MeasurementAdapter.toMeasurementInfoData(it)
        }
        return@withContext ResponseData.success(pendingMeasurementData)
    }

    override suspend fun getPendingMeasurement(measurementId: MeasurementId): ResponseData<MeasurementData> = withContext(dispatchProvider.io()) {
        // The row is loaded first because its id and type decide which files are read; the ECG
        // file is read without an existence check, so a missing file makes readBytes throw instead
        // of producing a failure.
        val pendingMeasurement = pendingMeasurementDao.getPendingMeasurement(measurementId.value)
        val measurement = MeasurementAdapter.toMeasurementData(
            pendingMeasurement = pendingMeasurement,
            ecgData = ecgDataForPendingMeasurement(pendingMeasurement),
            omegaData = omegaDataForPendingMeasurement(pendingMeasurement),
        )
        return@withContext ResponseData.success(measurement)
    }

    override suspend fun saveMeasurement(measurementMetadata: MeasurementMetadata): ResponseData<MeasurementInfoData> = withContext(dispatchProvider.io()) {
        // The files are written before any row exists, so if writing throws, nothing is inserted.
        val pendingMeasurementDataFilesResult = createPendingMeasurementDataFiles(measurementMetadata)
        // The id string returned here is used both as the row key and as the returned
        // MeasurementId.
        val measurementId = when (pendingMeasurementDataFilesResult) {
            is SuccessResponseData -> pendingMeasurementDataFilesResult.data
            is FailureResponseData -> {
                return@withContext ResponseData.failure(pendingMeasurementDataFilesResult.error)
            }
        }
        insertPendingMeasurement(measurementId, measurementMetadata)
        return@withContext ResponseData.success(MeasurementInfoData(MeasurementId(measurementId)))
    }

    override suspend fun deletePendingMeasurement(measurementData: MeasurementData): ResponseData<Unit> = withContext(dispatchProvider.io()) {
        // The file names come from the passed data's id and type, not from the stored row;
        // File.delete returns false on a missing file, and that result is ignored.
        deletePendingMeasurementDataFiles(measurementData)
        pendingMeasurementDao.deletePendingMeasurement(MeasurementAdapter.fromMeasurementMetadata(measurementData))
        return@withContext ResponseData.success(Unit)
    }

    override suspend fun deleteAllPendingMeasurements(): ResponseData<Unit> = withContext(dispatchProvider.io()) {
        // Every file in the directory is removed, including files that no row refers to, and then
        // all rows are removed.
        deleteAllPendingDataFiles()
        pendingMeasurementDao.deleteAll()
        return@withContext ResponseData.success(Unit)
    }

    private fun ecgFileName(measurementId: String): String {
        // For example, the id "1234" gives "1234_ecg.bin".
        return "${measurementId}_ecg.bin"
    }

    private fun omegaFileName(measurementId: String): String {
        return "${measurementId}_omega.bin"
    }

    /**
     * The name is resolved relative to the pending-measurement directory.
     */
    private fun dataFileForFileName(fileName: String): File = fileLocations.pendingMeasurementDirectory.resolve(fileName)

    private fun ecgFile(measurementId: String): File = dataFileForFileName(ecgFileName(measurementId))

    private fun omegaFile(measurementId: String): File = dataFileForFileName(omegaFileName(measurementId))

    private fun createPendingMeasurementDataFiles(measurementMetadata: MeasurementMetadata): ResponseData<String> {
        // The id is the start time in epoch milliseconds, so a start 1234 ms after the epoch gives
        // "1234"; two measurements that start in the same millisecond share an id and file names.
        val measurementId = measurementMetadata.startTime.toInstant().toEpochMilli().toString()
        val dir = fileLocations.pendingMeasurementDirectory
        // The ECG file is always written, and writeBytes replaces any existing content.
        dir.resolve(ecgFileName(measurementId)).writeBytes(measurementMetadata.ecgData.data)
        // The omega file is written only when the type is ECG_AND_OMEGA and omegaData is non-null.
        // Reading it back checks the type and whether the file exists, so an ECG_AND_OMEGA record
        // without this file reads back with null omega data.
        if (measurementMetadata.measurementType == MeasurementType.ECG_AND_OMEGA && measurementMetadata.omegaData != null) {
            dir.resolve(omegaFileName(measurementId)).writeBytes(measurementMetadata.omegaData.data)
        }
        return ResponseData.success(measurementId)
    }

    private fun getFilesInPendingMeasurementDirectory(): Array<out File> {
        val dir = fileLocations.pendingMeasurementDirectory
        // listFiles returns null when the path is not a readable directory, and the empty array
        // turns the later deletion into a no-op.
        return dir.listFiles() ?: emptyArray()
    }

    private fun getECGMeasurementDataFromFile(measurementId: String): ByteArray {
        return ecgFile(measurementId).readBytes()
    }

    private fun getOmegaMeasurementDataFromFile(measurementId: String): ByteArray {
        return omegaFile(measurementId).readBytes()
    }

    private fun ecgDataForPendingMeasurement(pendingMeasurement: PendingMeasurementWithQuestionnaireAnswers): ByteArray {
        return getECGMeasurementDataFromFile(pendingMeasurement.measurement.id)
    }

    private fun omegaDataForPendingMeasurement(pendingMeasurement: PendingMeasurementWithQuestionnaireAnswers): ByteArray? {
        // The existence check makes a missing omega file yield null instead of throwing.
        if (pendingMeasurement.measurement.measurementType == MeasurementType.ECG_AND_OMEGA &&
            omegaFile(pendingMeasurement.measurement.id).exists()
        ) {
            return getOmegaMeasurementDataFromFile(pendingMeasurement.measurement.id)
        } else {
            return null
        }
    }

    private fun deletePendingMeasurementDataFiles(measurementData: MeasurementData) {
        val dir = fileLocations.pendingMeasurementDirectory
        dir.resolve(ecgFileName(measurementData.id.value)).delete()
        // An omega file stored under a different type is left in place until
        // deleteAllPendingMeasurements clears the directory.
        if (measurementData.measurementType == MeasurementType.ECG_AND_OMEGA) {
            dir.resolve(omegaFileName(measurementData.id.value)).delete()
        }
    }

    private fun deleteAllPendingDataFiles() {
        getFilesInPendingMeasurementDirectory().forEach { it.delete() }
    }

    private suspend fun insertPendingMeasurement(
        pendingMeasurementId: String,
        measurementMetadata: MeasurementMetadata,
    ): String {
        // The row is inserted before its answers, which are keyed by the same id.
        pendingMeasurementDao.insertPendingMeasurement(
            MeasurementAdapter.fromMeasurementMetadata(pendingMeasurementId, measurementMetadata)
        )
        // Attach questionnaire to record
        val questionnaire = measurementMetadata.questionnaire
        insertQuestionnaireAnswers(pendingMeasurementId, questionnaire)
        return pendingMeasurementId
    }

    private suspend fun insertQuestionnaireAnswers(pendingMeasurementId: String, questionnaireData: QuestionnaireData?) {
        // A null questionnaire or an empty answer list skips the DAO call entirely.
        if (questionnaireData != null && questionnaireData.answers.isNotEmpty()) {
            questionnaireAnswerDao.insertQuestionnaireAnswers(questionnaireData.answers.map {
                QuestionnaireAnswerAdapter.toQuestionnaireAnswer(pendingMeasurementId, it)
            })
        }
    }
}
