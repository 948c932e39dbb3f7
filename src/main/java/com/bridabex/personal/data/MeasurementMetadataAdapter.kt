/*
 * Builds the data-layer MeasurementMetadata from the domain MeasurementMetadata, imported under
 * the alias DataMeasurementMetadata, plus separately supplied ECG and omega payloads. User,
 * exercise tag and questionnaire go through their adapters. The client and its location are copied
 * into new ClientData and CoordinateData, and the measurement type is derived rather than copied.
 */
package com.bridabex.personal.data

import com.bridabex.personal.domain.entities.MeasurementMetadata as DataMeasurementMetadata

object MeasurementMetadataAdapter {
    fun fromMeasurementMetaDataEntity(
        metadata: DataMeasurementMetadata,
        ecgData: MeasuredData,
        omegaData: MeasuredData?
    ) = MeasurementMetadata(
        user = MeasurementUserDataAdapter.fromUserBasicInfo(metadata.user),
        startTime = metadata.startTime,
        endTime = metadata.endTime,
        timeZoneOffsetMins = metadata.timeZoneOffsetMins,
        measurementType = when (omegaData != null) {
            // The type depends only on whether an omega payload was passed: a non-null omegaData
            // gives ECG_AND_OMEGA, and null gives ECG_ONLY.
            true -> MeasurementType.ECG_AND_OMEGA
            false -> MeasurementType.ECG_ONLY
        },
        exerciseTag = ExerciseTagAdapter.fromExerciseTag(metadata.exerciseTag),
        comment = metadata.comment,
        client = ClientData(
            identity = metadata.client.identity,
            identityId = metadata.client.identityId,
            osName = metadata.client.osName,
            osVersion = metadata.client.osVersion,
            deviceManufacturer = metadata.client.deviceManufacturer,
            deviceModel = metadata.client.deviceModel,
            appName = metadata.client.appName,
            appVersion = metadata.client.appVersion,
            location = CoordinateData(
                latitude = metadata.client.location.latitude,
                longitude = metadata.client.location.longitude
            ),
            operator = metadata.client.operator,
            language = metadata.client.language
        ),
        questionnaire = QuestionnaireDataAdapter.fromQuestionnaire(metadata.questionnaire),
        ecgData = MeasuredData(
            accessoryId = ecgData.accessoryId,
            data = ecgData.data
        ),
        omegaData = omegaData?.let { MeasuredData(accessoryId = it.accessoryId, data = it.data) }
    )
}
