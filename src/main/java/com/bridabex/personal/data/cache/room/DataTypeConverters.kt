/*
 * Converts between the strings Room stores and the app's date-time and enum types, in matched
 * pairs so each value written reads back the same. Dates and instants use their ISO-8601 toString
 * and parse forms, while offset date-times go through one shared ISO offset formatter. The
 * date-time converters pass null through unchanged; the enum converters take non-null values only
 * and store the constant's name.
 */
package com.bridabex.personal.data.cache.room

import androidx.room.TypeConverter
import com.bridabex.personal.data.CommunicationPrivacyLevel
import com.bridabex.personal.data.ExerciseTag
import com.bridabex.personal.data.Gender
import com.bridabex.personal.data.IndexValueType
import com.bridabex.personal.data.MeasurementType
import com.bridabex.personal.data.MeasurementUnit
import com.bridabex.personal.data.PaymentStatus

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

object DataTypeConverters {
    /**
     * ISO_OFFSET_DATE_TIME writes the offset, such as +01:00, so reading the value back restores
     * the same offset instead of normalising to UTC.
     */
    private val offsetDateFormatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    @JvmStatic
    @TypeConverter
    fun toLocalDate(value: String?): LocalDate? {
        // LocalDate.parse expects the ISO yyyy-MM-dd form that fromLocalDate writes; malformed
        // text throws DateTimeParseException.
        return value?.let { LocalDate.parse(it) }
    }

    @JvmStatic
    @TypeConverter
    fun fromLocalDate(date: LocalDate?): String? {
        return date?.toString()
    }

    @JvmStatic
    @TypeConverter
    fun toInstant(value: String?): Instant? {
        // Instant.parse reads the UTC form ending in Z that Instant.toString produces.
        return value?.let { Instant.parse(it) }
    }

    @JvmStatic
    @TypeConverter
    fun fromInstant(instant: Instant?): String? {
        return instant?.toString()
    }

    @JvmStatic
    @TypeConverter
    fun toOffsetDateTime(value: String?): OffsetDateTime? {
        // parse with OffsetDateTime::from builds the value straight from the parsed fields and
        // throws on text that does not match the formatter.
        return value?.let { offsetDateFormatter.parse(it, OffsetDateTime::from) }
    }

    @JvmStatic
    @TypeConverter
    fun fromOffsetDateTime(date: OffsetDateTime?): String? {
        return date?.format(offsetDateFormatter)
    }

    @JvmStatic
    @TypeConverter
    fun stringToGender(value: String): Gender {
        // valueOf throws IllegalArgumentException for a name that is not a Gender constant, so
        // renaming or removing a constant makes existing rows unreadable; the same holds for each
        // enum converter below.
        return Gender.valueOf(value)
    }

    @JvmStatic
    @TypeConverter
    fun genderToString(gender: Gender): String {
        // Storing the name rather than the ordinal means reordering constants leaves stored rows
        // valid.
        return gender.name
    }

    @JvmStatic
    @TypeConverter
    fun stringToMeasurementUnit(value: String): MeasurementUnit {
        return MeasurementUnit.valueOf(value)
    }

    @JvmStatic
    @TypeConverter
    fun measurementUnitToString(measurementUnit: MeasurementUnit): String {
        return measurementUnit.name
    }

    @JvmStatic
    @TypeConverter
    fun stringToCommunicationPrivacyLevel(value: String): CommunicationPrivacyLevel {
        return CommunicationPrivacyLevel.valueOf(value)
    }

    @JvmStatic
    @TypeConverter
    fun communicationPrivacyLevelToString(communicationPrivacyLevel: CommunicationPrivacyLevel): String {
        return communicationPrivacyLevel.name
    }

    @JvmStatic
    @TypeConverter
    fun stringToPaymentStatus(value: String): PaymentStatus {
        return PaymentStatus.valueOf(value)
    }

    @JvmStatic
    @TypeConverter
    fun paymentStatusToString(paymentStatus: PaymentStatus): String {
        return paymentStatus.name
    }

    @JvmStatic
    @TypeConverter
    fun stringToAssessmentTagExercise(value: String): ExerciseTag {
        return ExerciseTag.valueOf(value)
    }

    @JvmStatic
    @TypeConverter
    fun assessmentTagExerciseToString(assessmentExerciseTag: ExerciseTag): String {
        return assessmentExerciseTag.name
    }

    @JvmStatic
    @TypeConverter
    fun stringToIndexValueType(value: String): IndexValueType {
        return IndexValueType.valueOf(value)
    }

    @JvmStatic
    @TypeConverter
    fun indexValueTypeToString(indexValueType: IndexValueType): String {
        return indexValueType.name
    }

    @JvmStatic
    @TypeConverter
    fun stringToMeasurementTypeData(value: String): MeasurementType {
        return MeasurementType.valueOf(value)
    }

    @JvmStatic
    @TypeConverter
    fun measurementTypeDataToString(measurementType: MeasurementType): String {
        return measurementType.name
    }
}
