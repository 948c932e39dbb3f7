/*
 * Converts a local MeasurementData record into a MeasurementUpload holding a summary, tags and one
 * or two Measurement entries, each with subject and client fields plus a rawData string.
 * toMeasurementUpload is the only public entry point, and toMeasurements chooses ECG alone or ECG
 * plus Omega from the measurement type. ECG samples are shifted to their minimum, scaled per
 * accessory and packed as little-endian shorts, while Omega bytes are used unchanged. Both
 * payloads then pass through toRawData, which adds a binary header, gzips the bytes and
 * Base64-encodes the result.
 */
package com.bridabex.personal.data.remote

import android.util.Base64
import com.bridabex.personal.data.AccessoryId
import com.bridabex.personal.data.CoordinateData
import com.bridabex.personal.data.ExerciseTag
import com.bridabex.personal.data.MeasuredData
import com.bridabex.personal.data.MeasurementData
import com.bridabex.personal.data.MeasurementType
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.GZIPOutputStream
import kotlin.text.Charsets
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

object MeasurementAdapter {

    /**
     * Written as the first four little-endian bytes of every rawData header, so 3 becomes 03 00 00
     * 00.
     */
    private const val UPLOAD_PROTOCOL_VERSION = 3
    /**
     * scalingFactor matches these two accessory ids exactly, as case-sensitive strings; any other
     * ECG accessory id gets the default factor of 1.0.
     */
    private const val ECG_ACCESSORY_ID_OWCB02 = "bf4e89cb-8451-4545-bf6a-816657e6ac33"
    private const val ECG_ACCESSORY_ID_OWCB03 = "26427d30-6143-431e-99a7-dcf0ca12e89a"
    private const val ECG_SCALING_FACTOR_DEFAULT =
        1.0
    private const val ECG_SCALING_FACTOR_OWCB02 =
        6.1544
    private const val ECG_SCALING_FACTOR_OWCB03 =
        6.1544

    /**
     * The user id fills both subject and user GUIDs, in the summary and at the top level.
     * summaryDateTime is the UTC clock at call time, not the measurement start.
     */
    fun toMeasurementUpload(measurementData: MeasurementData): MeasurementUpload {
        return MeasurementUpload(
            summary = Summary(
                name = buildName(measurementData),
                subjectGUID = measurementData.user.id.value,
                userGUID = measurementData.user.id.value,
                summaryDateTime = OffsetDateTime.now(ZoneOffset.UTC),
                timezoneOffsetMins = measurementData.timeZoneOffsetMins
            ),
            userGUID = measurementData.user.id.value,
            subjectGUID = measurementData.user.id.value,
            tags = buildTags(measurementData.exerciseTag, measurementData.comment),
            measurements = toMeasurements(measurementData)
        )
    }

    private fun buildName(measurementData: MeasurementData): String {
        // Value format - Gender/Date of Birth/Weight in gram/Height in mm, e.g. MALE/1980-01-01/70000/1680
        val sb = StringBuilder()
        sb.append(measurementData.user.gender.toRemoteGender().name).append('/')
        sb.append(measurementData.user.dateOfBirth.format(DateTimeFormatter.ISO_DATE)).append('/')
        sb.append(measurementData.user.weight.valueInGrams).append('/')
        sb.append(measurementData.user.height.valueInMillimeters)
        return sb.toString()
    }

    /**
     * The exercise tag always comes first. The Comment tag is added only for a non-null comment,
     * so an empty string still produces a Comment tag with an empty value.
     */
    private fun buildTags(exerciseTag: ExerciseTag, comment: String?): List<Tag> {
        return if (comment == null) {
            listOf(Tag(name = exerciseTag.toRemoteExerciseTagName()))
        } else {
            listOf(
                Tag(name = exerciseTag.toRemoteExerciseTagName()),
                Tag(name = "Comment", value = comment)
            )
        }
    }

    private fun toMeasurements(measureData: MeasurementData): List<Measurement> {
        // This when is an exhaustive expression over the enum with no else branch, so a new
        // MeasurementType stops compilation until it is handled here.
        return when (measureData.measurementType) {
            MeasurementType.ECG_ONLY -> listOf(toECGMeasurement(measureData))
            MeasurementType.ECG_AND_OMEGA -> listOf(
                toECGMeasurement(measureData),
                toOmegaMeasurement(measureData)
            )
        }
    }

    /**
     * The type GUID is fixed for ECG. rawData carries samples that convertECGData has already
     * rebased and scaled, not the accessory's raw values.
     */
    private fun toECGMeasurement(measureData: MeasurementData): Measurement {
        return Measurement(
            startTime = measureData.startTime,
            endTime = measureData.endTime,
            timezoneOffsetMins = measureData.timeZoneOffsetMins,
            measurementTypeGUID = "334d8e9c-5ceb-492a-920f-9f3c910169b1", // ECG accessory type
            owaguid = measureData.ecgData.accessoryId.value,
            subjectGUID = measureData.user.id.value,
            subjectWeight = measureData.user.weight.valueInGrams,
            subjectHeight = measureData.user.height.valueInMillimeters,
            subjectGender = measureData.user.gender.toRemoteGender(),
            subjectDOB = measureData.user.dateOfBirth,
            clientTypeGUID = measureData.client.identityId,
            clientIdentity = measureData.client.identity,
            clientOS = measureData.client.osName,
            clientOSVersion = measureData.client.osVersion,
            clientManufacturer = measureData.client.deviceManufacturer,
            clientModelName = measureData.client.deviceModel,
            clientAppName = measureData.client.appName,
            clientAppVersion = measureData.client.appVersion,
            clientLocation = measureData.client.location.toStringRepresentation(),
            clientOperator = measureData.client.operator,
            clientLanguage = measureData.client.language,
            rawData = toRawData(convertECGData(measureData.ecgData))
        )
    }

    /**
     * This mirrors toECGMeasurement apart from the type GUID, the accessory id and unconverted raw
     * bytes. omegaData must be non-null here, because the !! throws a NullPointerException that
     * propagates out of toMeasurementUpload.
     */
    private fun toOmegaMeasurement(measureData: MeasurementData): Measurement {
        return Measurement(
            startTime = measureData.startTime,
            endTime = measureData.endTime,
            timezoneOffsetMins = measureData.timeZoneOffsetMins,
            measurementTypeGUID = "3fb62d68-bd4a-48e1-a6ac-6a8f5bb96758", // Omega accessory type
            owaguid = measureData.omegaData!!.accessoryId.value,
            subjectGUID = measureData.user.id.value,
            subjectWeight = measureData.user.weight.valueInGrams,
            subjectHeight = measureData.user.height.valueInMillimeters,
            subjectGender = measureData.user.gender.toRemoteGender(),
            subjectDOB = measureData.user.dateOfBirth,
            clientTypeGUID = measureData.client.identityId,
            clientIdentity = measureData.client.identity,
            clientOS = measureData.client.osName,
            clientOSVersion = measureData.client.osVersion,
            clientManufacturer = measureData.client.deviceManufacturer,
            clientModelName = measureData.client.deviceModel,
            clientAppName = measureData.client.appName,
            clientAppVersion = measureData.client.appVersion,
            clientLocation = measureData.client.location.toStringRepresentation(),
            clientOperator = measureData.client.operator,
            clientLanguage = measureData.client.language,
            rawData = toRawData(measureData.omegaData!!.data)
        )
    }

    private fun com.bridabex.personal.data.Gender.toRemoteGender(): Gender {
        return when (this) {
            com.bridabex.personal.data.Gender.MALE -> Gender.MALE
            com.bridabex.personal.data.Gender.FEMALE -> Gender.FEMALE
        }
    }

    private fun ExerciseTag.toRemoteExerciseTagName(): String {
        return when (this) {
            ExerciseTag.BEFORE_EXERCISE -> "AssessmentTagBefore"
            ExerciseTag.AFTER_EXERCISE -> "AssessmentTagAfter"
        }
    }

    /**
     * Joins latitude and longitude with a single space, for example "51.5 -0.12".
     */
    private fun CoordinateData.toStringRepresentation(): String = "$latitude $longitude"

    /**
     * The layout is a 4-byte protocol version, a 1-byte data version, the 4-byte uncompressed
     * size, the 4-byte compressed size, then the gzip bytes, giving a 13-byte header. For 1000
     * input bytes the size field is E8 03 00 00. Base64.DEFAULT wraps lines and ends with a
     * newline.
     */
    private fun toRawData(data: ByteArray): String {
        val outputStream = ByteArrayOutputStream()
        var encoded: String

        try {
            // Write the upload protocol version number
            outputStream.write(localIntToLittleEndianBytes(UPLOAD_PROTOCOL_VERSION))
            // Write the measuredData version number
            outputStream.write(1)
            // Write the uncompressed size (on 4 bytes)
            outputStream.write(localIntToLittleEndianBytes(data.size))
            // Write the compressed size and the compressed data
            val compressedData = gzip(data)
            // Returning from inside try still runs the finally block, so the stream is closed on
            // this path too.
            if (compressedData == null) {
                Timber.w("Could not compress raw measurement data")
                return ""
            }
            outputStream.write(localIntToLittleEndianBytes(compressedData.size))
            outputStream.write(compressedData)
            encoded = String(Base64.encode(outputStream.toByteArray(), Base64.DEFAULT), Charsets.UTF_8)
        } catch (e: Exception) {
            Timber.w(e, "Exception while compressing and encoding raw measurement data")
            encoded = ""
        } finally {
            outputStream.close()
        }

        return encoded
    }

    /**
     * Returns null only when the gzip stream throws an IOException; callers treat null as a
     * compression failure.
     */
    private fun gzip(buffer: ByteArray): ByteArray? {
        var result: ByteArray?
        try {
            val outputStream = ByteArrayOutputStream()
            val gzipOutputStream = GZIPOutputStream(outputStream)

            gzipOutputStream.write(buffer)
            // Closing writes the gzip trailer. Reading the buffer before this line would give
            // truncated gzip data.
            gzipOutputStream.close()
            result = outputStream.toByteArray()

        } catch (e: IOException) {
            result = null
        }
        return result
    }

    /**
     * Produces the least significant byte first, for example 1000 becomes E8 03 00 00.
     */
    private fun localIntToLittleEndianBytes(value: Int): ByteArray {
        val byteBuffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
        byteBuffer.putInt(value)
        return byteBuffer.array()
    }

    /**
     * The baseline is the smallest sample. An empty array leaves it at Short.MAX_VALUE, skips both
     * loops and yields an empty byte array.
     */
    private fun convertECGData(ecgData: MeasuredData): ByteArray {
        val scalingFactor = scalingFactor(ecgData.accessoryId)
        val ecgSamples = ecgData.values
        val baseline =
            ecgSamples.fold(Short.MAX_VALUE) { min, x -> if (x < min) x else min } // Get baseline value
        for (i in ecgSamples.indices) {
            // Short minus Short is computed as Int, so the subtraction cannot overflow. With
            // baseline -200, a sample of 100 and factor 6.1544, (300 + 50) * 6.1544 = 2154.04
            // truncates to 2154. Results above 32767 wrap when converted by toShort. Each result
            // is written back into the array from ecgData.values, so converting the same data
            // again would start from already scaled samples.
            ecgSamples[i] = (((ecgSamples[i] - baseline) + 50) * scalingFactor).toInt().toShort()
        }
        // Each sample takes two little-endian bytes, so the output is exactly twice the sample
        // count.
        val byteBuffer = ByteBuffer.allocate(ecgSamples.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        for (i in ecgSamples) {
            byteBuffer.putShort(i)
        }
        return byteBuffer.array()
    }

    private fun scalingFactor(ecgAccessoryId: AccessoryId): Double =
        when (ecgAccessoryId.value) {
            ECG_ACCESSORY_ID_OWCB02 -> ECG_SCALING_FACTOR_OWCB02
            ECG_ACCESSORY_ID_OWCB03 -> ECG_SCALING_FACTOR_OWCB03
            else -> ECG_SCALING_FACTOR_DEFAULT
        }
}
