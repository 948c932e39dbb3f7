/*
 * Converts measurement records between the data-layer MeasurementData and the domain Measurement,
 * and builds MeasurementData from stored metadata plus an id. Each nested part either goes through
 * its own adapter or is rebuilt field by field, so the result never reuses the input's client or
 * location objects. toMeasurement and fromMeasurement mirror each other field for field, and
 * toMeasurementInfo keeps only the id.
 */
package com.bridabex.personal.data

import com.bridabex.personal.domain.entities.ClientInfo
import com.bridabex.personal.domain.entities.Coordinate
import com.bridabex.personal.domain.entities.Measurement
import com.bridabex.personal.domain.entities.MeasurementIdentity
import com.bridabex.personal.domain.entities.MeasurementId as DomainMeasurementId

/**
 * Holds no state of its own, so each function's result depends only on its arguments.
 */
object MeasurementDataAdapter {

    /**
     * Always gives a Measurement, and its ecgData is always converted.
     */
    fun toMeasurement(measurementData: MeasurementData) = measurementData.run {
        // Inside run, the bare names read measurementData's properties. Both layers have a type
        // called MeasurementId, so the domain one is imported as DomainMeasurementId. The client
        // fields are copied one by one into a new ClientInfo, and its location becomes a domain
        // Coordinate. A null omegaData stays null and is converted only when present.
        Measurement(
            id = DomainMeasurementId(value = id.value),
            user = MeasurementUserDataAdapter.toUserBasicInfo(user),
            startTime = startTime,
            endTime = endTime,
            timeZoneOffsetMins = timeZoneOffsetMins,
            measurementType = MeasurementTypeAdapter.toMeasurementType(measurementType),
            exerciseTag = ExerciseTagAdapter.toExerciseTag(exerciseTag),
            comment = comment,
            client = ClientInfo(
                identity = client.identity,
                identityId = client.identityId,
                osName = client.osName,
                osVersion = client.osVersion,
                deviceManufacturer = client.deviceManufacturer,
                deviceModel = client.deviceModel,
                appName = client.appName,
                appVersion = client.appVersion,
                location = Coordinate(client.location.latitude, client.location.longitude),
                operator = client.operator,
                language = client.language
            ),
            questionnaire = QuestionnaireDataAdapter.toQuestionnaire(questionnaire),
            ecgData = MeasuredDataAdapter.toMeasurementData(ecgData),
            omegaData = omegaData?.let { MeasuredDataAdapter.toMeasurementData(it) }
        )
    }

    /**
     * This reverses toMeasurement. The domain id string is wrapped in the data-layer
     * MeasurementId, and enums and nested records go back through the from side of the same
     * adapters. The client and its location are rebuilt as ClientData and CoordinateData, and a
     * null omegaData stays null.
     */
    fun fromMeasurement(measurement: Measurement) = MeasurementData(
        id = MeasurementId(value = measurement.id.value),
        user = MeasurementUserDataAdapter.fromUserBasicInfo(measurement.user),
        startTime = measurement.startTime,
        endTime = measurement.endTime,
        timeZoneOffsetMins = measurement.timeZoneOffsetMins,
        measurementType = MeasurementTypeAdapter.fromMeasurementType(measurement.measurementType),
        exerciseTag = ExerciseTagAdapter.fromExerciseTag(measurement.exerciseTag),
        comment = measurement.comment,
        client = ClientData(
            identity = measurement.client.identity,
            identityId = measurement.client.identityId,
            osName = measurement.client.osName,
            osVersion = measurement.client.osVersion,
            deviceManufacturer = measurement.client.deviceManufacturer,
            deviceModel = measurement.client.deviceModel,
            appName = measurement.client.appName,
            appVersion = measurement.client.appVersion,
            location = CoordinateData(
                latitude = measurement.client.location.latitude,
                longitude = measurement.client.location.longitude
            ),
            operator = measurement.client.operator,
            language = measurement.client.language
        ),
        questionnaire = QuestionnaireDataAdapter.fromQuestionnaire(measurement.questionnaire),
        ecgData = MeasuredDataAdapter.fromMeasurementData(measurement.ecgData),
        omegaData = measurement.omegaData?.let { MeasuredDataAdapter.fromMeasurementData(it) }
    )

    /**
     * Joins an id to metadata that carries none. For example, measurementId "m1" gives a
     * MeasurementData whose id.value is "m1". The other fields already have data-layer types and
     * pass through unchanged; only client and its location are rebuilt as new ClientData and
     * CoordinateData.
     */
    fun fromMeasurementMetadata(measurementId: String, measurementMetadata: MeasurementMetadata) = MeasurementData(
        id = MeasurementId(value = measurementId),
        user = measurementMetadata.user,
        startTime = measurementMetadata.startTime,
        endTime = measurementMetadata.endTime,
        timeZoneOffsetMins = measurementMetadata.timeZoneOffsetMins,
        measurementType = measurementMetadata.measurementType,
        exerciseTag = measurementMetadata.exerciseTag,
        comment = measurementMetadata.comment,
        client = ClientData(
            identity = measurementMetadata.client.identity,
            identityId = measurementMetadata.client.identityId,
            osName = measurementMetadata.client.osName,
            osVersion = measurementMetadata.client.osVersion,
            deviceManufacturer = measurementMetadata.client.deviceManufacturer,
            deviceModel = measurementMetadata.client.deviceModel,
            appName = measurementMetadata.client.appName,
            appVersion = measurementMetadata.client.appVersion,
            location = CoordinateData(
                latitude = measurementMetadata.client.location.latitude,
                longitude = measurementMetadata.client.location.longitude
            ),
            operator = measurementMetadata.client.operator,
            language = measurementMetadata.client.language
        ),
        questionnaire = measurementMetadata.questionnaire,
        ecgData = measurementMetadata.ecgData,
        omegaData = measurementMetadata.omegaData
    )

    /**
     * Drops everything but the id, giving the same kind of MeasurementIdentity that
     * MeasurementInfoDataAdapter builds from MeasurementInfoData.
     */
    fun toMeasurementInfo(measurementData: MeasurementData) = MeasurementIdentity(
        id = DomainMeasurementId(value = measurementData.id.value)
    )

}
