/*
 * Converts between the Room rows cached for a measurement that has not been sent yet and the
 * measurement types used by the rest of the data layer. The two fromMeasurementMetadata overloads
 * flatten a measurement into a PendingMeasurement. That row keeps the user, the client, the
 * questionnaire header and the accessory ids, but neither the sampled bytes nor the questionnaire
 * answers. toMeasurementData rebuilds the full MeasurementData from such a row joined with its
 * answer rows, and takes the ECG and Omega bytes as separate arguments. Each answer is converted
 * by QuestionnaireAnswerAdapter through toQuestionnaireData.
 */
package com.bridabex.personal.data.cache

import com.bridabex.personal.data.AccessoryId
import com.bridabex.personal.data.ClientData
import com.bridabex.personal.data.CoordinateData
import com.bridabex.personal.data.Height
import com.bridabex.personal.data.MeasuredData
import com.bridabex.personal.data.MeasurementData
import com.bridabex.personal.data.MeasurementId
import com.bridabex.personal.data.MeasurementInfoData
import com.bridabex.personal.data.MeasurementMetadata
import com.bridabex.personal.data.MeasurementUserData
import com.bridabex.personal.data.QuestionnaireData
import com.bridabex.personal.data.QuestionnaireTypeId
import com.bridabex.personal.data.UserId
import com.bridabex.personal.data.Weight
import com.bridabex.personal.data.cache.room.ClientInfo
import com.bridabex.personal.data.cache.room.Coordinate
import com.bridabex.personal.data.cache.room.PendingMeasurement
import com.bridabex.personal.data.cache.room.PendingMeasurementWithQuestionnaireAnswers
import com.bridabex.personal.data.cache.room.Questionnaire
import com.bridabex.personal.data.cache.room.QuestionnaireAnswer
import com.bridabex.personal.data.cache.room.UserInfo

/**
 * Holds no state; each function builds new objects from its arguments alone.
 */
internal object MeasurementAdapter {
    /**
     * Copies every stored field back into the domain shape, wrapping raw ids, grams and
     * millimeters into MeasurementId, UserId, Weight, Height and AccessoryId. ecgData is always
     * attached under the stored ECG accessory id, whatever its length. omegaData is built only
     * when both the row's omegaAccessoryId and the omegaData argument are non-null. A row with an
     * Omega accessory id but null bytes gives null, and bytes passed for a row without an Omega
     * accessory id are dropped. The questionnaire is rebuilt only if the row has one, with answers
     * taken from the joined list.
     */
    fun toMeasurementData(
        pendingMeasurement: PendingMeasurementWithQuestionnaireAnswers,
        ecgData: ByteArray,
        omegaData: ByteArray?,
    ): MeasurementData =
        MeasurementData(
            id = MeasurementId(value = pendingMeasurement.measurement.id),
            user = MeasurementUserData(
                id = UserId(pendingMeasurement.measurement.user.id),
                firstName = pendingMeasurement.measurement.user.firstName,
                lastName = pendingMeasurement.measurement.user.lastName,
                dateOfBirth = pendingMeasurement.measurement.user.dateOfBirth,
                gender = pendingMeasurement.measurement.user.gender,
                weight = Weight(valueInGrams = pendingMeasurement.measurement.user.weightInGrams),
                height = Height(valueInMillimeters = pendingMeasurement.measurement.user.heightInMillimeters),
            ),
            startTime = pendingMeasurement.measurement.startTime,
            endTime = pendingMeasurement.measurement.endTime,
            timeZoneOffsetMins = pendingMeasurement.measurement.timeZoneOffsetMins,
            measurementType = pendingMeasurement.measurement.measurementType,
            exerciseTag = pendingMeasurement.measurement.exerciseTag,
            comment = pendingMeasurement.measurement.comment,
            client = ClientData(
                identity = pendingMeasurement.measurement.client.identity,
                identityId = pendingMeasurement.measurement.client.identityId,
                osName = pendingMeasurement.measurement.client.osName,
                osVersion = pendingMeasurement.measurement.client.osVersion,
                deviceManufacturer = pendingMeasurement.measurement.client.deviceManufacturer,
                deviceModel = pendingMeasurement.measurement.client.deviceModel,
                appName = pendingMeasurement.measurement.client.appName,
                appVersion = pendingMeasurement.measurement.client.appVersion,
                location = CoordinateData(
                    latitude = pendingMeasurement.measurement.client.location.latitude,
                    longitude = pendingMeasurement.measurement.client.location.longitude,
                ),
                operator = pendingMeasurement.measurement.client.operator,
                language = pendingMeasurement.measurement.client.language,
            ),
            questionnaire = toQuestionnaireData(
                questionnaire = pendingMeasurement.measurement.questionnaire,
                questionnaireAnswers = pendingMeasurement.questionnaireAnswers
            ),
            ecgData = MeasuredData(
                accessoryId = AccessoryId(pendingMeasurement.measurement.ecgAccessoryId),
                data = ecgData,
            ),
            omegaData = pendingMeasurement.measurement.omegaAccessoryId?.let { omegaAccessoryId ->
                omegaData?.let { omegaDataValue ->
                    MeasuredData(
                        accessoryId = AccessoryId(omegaAccessoryId),
                        data = omegaDataValue,
                    )
                }
            }
        )

    /**
     * Keeps the id of measurementData, so the row key matches the measurement's own id. Only the
     * accessory ids of the ECG and Omega data are stored, not the sample bytes, and
     * omegaAccessoryId is null when there is no Omega data. Of the questionnaire only its type id
     * and answered flag are kept. Its answers are not written into this row, and toMeasurementData
     * reads answers only from the answer list it is given alongside the row.
     */
    fun fromMeasurementMetadata(measurementData: MeasurementData): PendingMeasurement =
        PendingMeasurement(
            id = measurementData.id.value,
            startTime = measurementData.startTime,
            endTime = measurementData.endTime,
            timeZoneOffsetMins = measurementData.timeZoneOffsetMins,
            user = UserInfo(
                id = measurementData.user.id.value,
                firstName = measurementData.user.firstName,
                lastName = measurementData.user.lastName,
                dateOfBirth = measurementData.user.dateOfBirth,
                gender = measurementData.user.gender,
                weightInGrams = measurementData.user.weight.valueInGrams,
                heightInMillimeters = measurementData.user.height.valueInMillimeters,
            ),
            measurementType = measurementData.measurementType,
            exerciseTag = measurementData.exerciseTag,
            comment = measurementData.comment,
            ecgAccessoryId = measurementData.ecgData.accessoryId.value,
            omegaAccessoryId = measurementData.omegaData?.accessoryId?.value,
            client = ClientInfo(
                identity = measurementData.client.identity,
                identityId = measurementData.client.identityId,
                osName = measurementData.client.osName,
                osVersion = measurementData.client.osVersion,
                deviceManufacturer = measurementData.client.deviceManufacturer,
                deviceModel = measurementData.client.deviceModel,
                appName = measurementData.client.appName,
                appVersion = measurementData.client.appVersion,
                location = Coordinate(
                    latitude = measurementData.client.location.latitude,
                    longitude = measurementData.client.location.longitude,
                ),
                operator = measurementData.client.operator,
                language = measurementData.client.language
            ),
            questionnaire = measurementData.questionnaire?.let { questionnaireData ->
                Questionnaire(
                    typeId = questionnaireData.typeId.value,
                    answered = questionnaireData.answered,
                )
            },
        )

    /**
     * Same mapping as the overload above, except that the row id is the caller's
     * pendingMeasurementId rather than a value read from the source. The two overloads copy the
     * same fields one by one. A field added to PendingMeasurement, UserInfo or ClientInfo has to
     * be set in both and read back in toMeasurementData, or it is lost on the round trip.
     */
    fun fromMeasurementMetadata(
        pendingMeasurementId: String,
        measurementMetadata: MeasurementMetadata,
    ): PendingMeasurement =
        PendingMeasurement(
            id = pendingMeasurementId,
            startTime = measurementMetadata.startTime,
            endTime = measurementMetadata.endTime,
            timeZoneOffsetMins = measurementMetadata.timeZoneOffsetMins,
            user = UserInfo(
                id = measurementMetadata.user.id.value,
                firstName = measurementMetadata.user.firstName,
                lastName = measurementMetadata.user.lastName,
                dateOfBirth = measurementMetadata.user.dateOfBirth,
                gender = measurementMetadata.user.gender,
                weightInGrams = measurementMetadata.user.weight.valueInGrams,
                heightInMillimeters = measurementMetadata.user.height.valueInMillimeters,
            ),
            measurementType = measurementMetadata.measurementType,
            exerciseTag = measurementMetadata.exerciseTag,
            comment = measurementMetadata.comment,
            ecgAccessoryId = measurementMetadata.ecgData.accessoryId.value,
            omegaAccessoryId = measurementMetadata.omegaData?.accessoryId?.value,
            client = ClientInfo(
                identity = measurementMetadata.client.identity,
                identityId = measurementMetadata.client.identityId,
                osName = measurementMetadata.client.osName,
                osVersion = measurementMetadata.client.osVersion,
                deviceManufacturer = measurementMetadata.client.deviceManufacturer,
                deviceModel = measurementMetadata.client.deviceModel,
                appName = measurementMetadata.client.appName,
                appVersion = measurementMetadata.client.appVersion,
                location = Coordinate(
                    latitude = measurementMetadata.client.location.latitude,
                    longitude = measurementMetadata.client.location.longitude,
                ),
                operator = measurementMetadata.client.operator,
                language = measurementMetadata.client.language
            ),
            questionnaire = measurementMetadata.questionnaire?.let { questionnaireData ->
                Questionnaire(
                    typeId = questionnaireData.typeId.value,
                    answered = questionnaireData.answered,
                )
            },
        )

    /**
     * Carries over only the row id; every other stored field, such as the times and the user, is
     * left out of the result.
     */
    fun toMeasurementInfoData(pendingMeasurement: PendingMeasurement) =
        MeasurementInfoData(
            id = MeasurementId(value = pendingMeasurement.id)
        )

    /**
     * Returns null when the row has no questionnaire, ignoring any answers passed in. With a
     * questionnaire, the answers keep the order of questionnaireAnswers. An empty list gives a
     * QuestionnaireData whose answers list is empty. Two answer rows give a two-element answers
     * list, each element converted by QuestionnaireAnswerAdapter.
     */
    private fun toQuestionnaireData(
        questionnaire: Questionnaire?,
        questionnaireAnswers: List<QuestionnaireAnswer>
    ): QuestionnaireData? =
        questionnaire?.let {
            QuestionnaireData(
                typeId = QuestionnaireTypeId(value = questionnaire.typeId),
                answered = questionnaire.answered,
                answers = questionnaireAnswers.map { questionnaireAnswerEntity ->
                    QuestionnaireAnswerAdapter.toQuestionnaireData(questionnaireAnswerEntity)
                }
            )
        }
}
