/*
 * Describes one measurement as JSON: start and end times with a minute offset, subject attributes,
 * client device and app details, and raw data as a string, each bound to a capitalized key through
 * @Json. Moshi code generation builds its adapter from these annotations, and the OffsetDateTime
 * and LocalDate fields need adapters registered with the Moshi instance, since Moshi has none
 * built in for these types.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

/**
 * No parameter is nullable or has a default, so every key must be present and non-null in input
 * JSON or the generated adapter throws.
 */
@JsonClass(generateAdapter = true)
class Measurement(
    @Json(name = "StartTime") val startTime: OffsetDateTime,
    @Json(name = "EndTime") val endTime: OffsetDateTime,
    @Json(name = "TimezoneOffsetMins") val timezoneOffsetMins: Int,
    @Json(name = "MeasurementTypeGUID") val measurementTypeGUID: String,
    @Json(name = "OWAGUID") val owaguid: String,
    @Json(name = "SubjectGUID") val subjectGUID: String,
    @Json(name = "SubjectWeight") val subjectWeight: Int,
    @Json(name = "SubjectHeight") val subjectHeight: Int,
    @Json(name = "SubjectGender") val subjectGender: Gender,
    @Json(name = "SubjectDOB") val subjectDOB: LocalDate,
    @Json(name = "ClientTypeGUID") val clientTypeGUID: String,
    @Json(name = "ClientIdentity") val clientIdentity: String,
    @Json(name = "ClientOS") val clientOS: String,
    @Json(name = "ClientOSVersion") val clientOSVersion: String,
    @Json(name = "ClientManufacturer") val clientManufacturer: String,
    @Json(name = "ClientModelName") val clientModelName: String,
    @Json(name = "ClientAppName") val clientAppName: String,
    @Json(name = "ClientAppVersion") val clientAppVersion: String,
    @Json(name = "ClientLocation") val clientLocation: String,
    @Json(name = "ClientOperator") val clientOperator: String,
    @Json(name = "ClientLanguage") val clientLanguage: String,
    @Json(name = "RawData") val rawData: String
)
