/*
 * Converts a Measurement to and from a JSON object whose keys are capitalised forms of its
 * property names. The class asks the given Moshi instance once for adapters for the five value
 * types it needs, and both directions reuse them. fromJson reads each known key into a nullable
 * local in any order, then builds the Measurement and requires every one of the 22 properties.
 * toJson always writes all 22 keys in one fixed order, and each value is delegated to the matching
 * adapter.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

/**
 * The Moshi instance is used only in the property initialisers below to look up adapters and is
 * not kept as a field.
 */
class MeasurementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Measurement>() {
  /**
   * The position of each name is the index that selectName returns and that the when branches in
   * fromJson match on, so "StartTime" is 0, "OWAGUID" is 4 and "RawData" is 21. Inserting or
   * reordering a name here shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("StartTime", "EndTime", "TimezoneOffsetMins",
      "MeasurementTypeGUID", "OWAGUID", "SubjectGUID", "SubjectWeight", "SubjectHeight",
      "SubjectGender", "SubjectDOB", "ClientTypeGUID", "ClientIdentity", "ClientOS",
      "ClientOSVersion", "ClientManufacturer", "ClientModelName", "ClientAppName",
      "ClientAppVersion", "ClientLocation", "ClientOperator", "ClientLanguage", "RawData")

  /**
   * This one instance reads and writes both StartTime and EndTime.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "startTime")
  /**
   * This adapter is shared by TimezoneOffsetMins, SubjectWeight and SubjectHeight. A JSON null
   * comes back as null and is rejected in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "timezoneOffsetMins")
  /**
   * This adapter is shared by the 15 string properties, from MeasurementTypeGUID through RawData.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "measurementTypeGUID")
  private val genderAdapter: JsonAdapter<Gender> = moshi.adapter(Gender::class.java, emptySet(),
      "subjectGender")
  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      emptySet(), "subjectDOB")

  /**
   * A capacity of 33 is the exact length of the result: "GeneratedJsonAdapter(" has 21 characters,
   * "Measurement" has 11 and ")" has 1.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Measurement").append(')')
  }

  /**
   * Reads one JSON object and returns a Measurement. It throws if the object lacks any of the 22
   * known keys or gives any of them a null value.
   */
  override fun fromJson(reader: JsonReader): Measurement {
    // A null local means the key has not been seen yet. That is different from an explicit JSON
    // null, which throws at once inside the loop.
    var startTime: OffsetDateTime? = null
    var endTime: OffsetDateTime? = null
    var timezoneOffsetMins: Int? = null
    var measurementTypeGUID: String? = null
    var owaguid: String? = null
    var subjectGUID: String? = null
    var subjectWeight: Int? = null
    var subjectHeight: Int? = null
    var subjectGender: Gender? = null
    var subjectDOB: LocalDate? = null
    var clientTypeGUID: String? = null
    var clientIdentity: String? = null
    var clientOS: String? = null
    var clientOSVersion: String? = null
    var clientManufacturer: String? = null
    var clientModelName: String? = null
    var clientAppName: String? = null
    var clientAppVersion: String? = null
    var clientLocation: String? = null
    var clientOperator: String? = null
    var clientLanguage: String? = null
    var rawData: String? = null
    // Fails if the next token is not the start of an object.
    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one because each branch
    // simply reassigns its local.
    while (reader.hasNext()) {
      // selectName matches the current name against options and returns its index, or -1 when the
      // name is not in the list.
      when (reader.selectName(options)) {
        // On a JSON null, unexpectedNull builds an exception naming both the Kotlin property and
        // the JSON key, so the error points at the offending field.
        0 -> startTime = offsetDateTimeAdapter.fromJson(reader) ?:
        throw Util.unexpectedNull("startTime", "StartTime", reader)
        1 -> endTime = offsetDateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("endTime", "EndTime", reader)
        // Conversion to Int is done by the Moshi-provided adapter, so a non-numeric value fails
        // there rather than here.
        2 -> timezoneOffsetMins = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("timezoneOffsetMins", "TimezoneOffsetMins", reader)
        3 -> measurementTypeGUID = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("measurementTypeGUID", "MeasurementTypeGUID", reader)
        4 -> owaguid = stringAdapter.fromJson(reader) ?:
        throw Util.unexpectedNull("owaguid", "OWAGUID", reader)
        5 -> subjectGUID = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subjectGUID", "SubjectGUID", reader)
        6 -> subjectWeight = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subjectWeight", "SubjectWeight", reader)
        7 -> subjectHeight = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subjectHeight", "SubjectHeight", reader)
        // Whether an unrecognised gender value is accepted depends entirely on the adapter that
        // Moshi returned for Gender.
        8 -> subjectGender = genderAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subjectGender", "SubjectGender", reader)
        9 -> subjectDOB = localDateAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subjectDOB", "SubjectDOB", reader)
        10 -> clientTypeGUID = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("clientTypeGUID", "ClientTypeGUID", reader)
        11 -> clientIdentity = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("clientIdentity", "ClientIdentity", reader)
        12 -> clientOS = stringAdapter.fromJson(reader) ?:
        throw Util.unexpectedNull("clientOS", "ClientOS", reader)
        13 -> clientOSVersion = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("clientOSVersion", "ClientOSVersion", reader)
        14 -> clientManufacturer = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("clientManufacturer", "ClientManufacturer", reader)
        15 -> clientModelName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("clientModelName", "ClientModelName", reader)
        16 -> clientAppName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("clientAppName", "ClientAppName", reader)
        17 -> clientAppVersion = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("clientAppVersion", "ClientAppVersion", reader)
        18 -> clientLocation = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("clientLocation", "ClientLocation", reader)
        19 -> clientOperator = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("clientOperator", "ClientOperator", reader)
        20 -> clientLanguage = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("clientLanguage", "ClientLanguage", reader)
        // RawData is read as a plain string; any structure it holds is not parsed here.
        21 -> rawData = stringAdapter.fromJson(reader) ?:
        throw Util.unexpectedNull("rawData", "RawData", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName on the line before must run first so that skipValue discards the whole value,
          // nested objects or arrays included. Unknown keys are therefore ignored rather than
          // rejected.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; the loop above has already read every member.
    reader.endObject()
    // Each missing key is detected only here, after the whole object has been read. The checks run
    // in argument order, so an object lacking both SubjectDOB and RawData reports subjectDOB,
    // because that check comes first.
    return Measurement(
        startTime = startTime ?: throw Util.missingProperty("startTime", "StartTime", reader),
        endTime = endTime ?: throw Util.missingProperty("endTime", "EndTime", reader),
        timezoneOffsetMins = timezoneOffsetMins ?: throw
            Util.missingProperty("timezoneOffsetMins", "TimezoneOffsetMins", reader),
        measurementTypeGUID = measurementTypeGUID ?: throw
            Util.missingProperty("measurementTypeGUID", "MeasurementTypeGUID", reader),
        owaguid = owaguid ?: throw Util.missingProperty("owaguid", "OWAGUID", reader),
        subjectGUID = subjectGUID ?: throw Util.missingProperty("subjectGUID", "SubjectGUID",
                reader),
        subjectWeight = subjectWeight ?: throw Util.missingProperty("subjectWeight",
                "SubjectWeight", reader),
        subjectHeight = subjectHeight ?: throw Util.missingProperty("subjectHeight",
                "SubjectHeight", reader),
        subjectGender = subjectGender ?: throw Util.missingProperty("subjectGender",
                "SubjectGender", reader),
        subjectDOB = subjectDOB ?: throw Util.missingProperty("subjectDOB", "SubjectDOB", reader),
        clientTypeGUID = clientTypeGUID ?: throw Util.missingProperty("clientTypeGUID",
                "ClientTypeGUID", reader),
        clientIdentity = clientIdentity ?: throw Util.missingProperty("clientIdentity",
                "ClientIdentity", reader),
        clientOS = clientOS ?: throw Util.missingProperty("clientOS", "ClientOS", reader),
        clientOSVersion = clientOSVersion ?: throw
            Util.missingProperty("clientOSVersion", "ClientOSVersion", reader),
        clientManufacturer = clientManufacturer ?: throw
            Util.missingProperty("clientManufacturer", "ClientManufacturer", reader),
        clientModelName = clientModelName ?: throw
            Util.missingProperty("clientModelName", "ClientModelName", reader),
        clientAppName = clientAppName ?: throw Util.missingProperty("clientAppName",
                "ClientAppName", reader),
        clientAppVersion = clientAppVersion ?: throw
            Util.missingProperty("clientAppVersion", "ClientAppVersion", reader),
        clientLocation = clientLocation ?: throw Util.missingProperty("clientLocation",
                "ClientLocation", reader),
        clientOperator = clientOperator ?: throw Util.missingProperty("clientOperator",
                "ClientOperator", reader),
        clientLanguage = clientLanguage ?: throw Util.missingProperty("clientLanguage",
                "ClientLanguage", reader),
        rawData = rawData ?: throw Util.missingProperty("rawData", "RawData", reader)
    )
  }

  /**
   * Writes value as a single JSON object. A null value is not written as JSON null; it is refused.
   */
  override fun toJson(writer: JsonWriter, value: Measurement?) {
    // Callers that need to write null must use the nullSafe wrapper that the message names, which
    // handles null before this method is reached.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written in the same order as options, and every property is written on every call,
    // so each key that fromJson requires is present in the output.
    writer.beginObject()
    writer.name("StartTime")
    // How the date-time text is formatted is decided by the OffsetDateTime adapter obtained from
    // Moshi, and fromJson reads it back with the same adapter.
    offsetDateTimeAdapter.toJson(writer, value.startTime)
    writer.name("EndTime")
    offsetDateTimeAdapter.toJson(writer, value.endTime)
    writer.name("TimezoneOffsetMins")
    intAdapter.toJson(writer, value.timezoneOffsetMins)
    writer.name("MeasurementTypeGUID")
    stringAdapter.toJson(writer, value.measurementTypeGUID)
    writer.name("OWAGUID")
    stringAdapter.toJson(writer, value.owaguid)
    writer.name("SubjectGUID")
    stringAdapter.toJson(writer, value.subjectGUID)
    writer.name("SubjectWeight")
    intAdapter.toJson(writer, value.subjectWeight)
    writer.name("SubjectHeight")
    intAdapter.toJson(writer, value.subjectHeight)
    writer.name("SubjectGender")
    // The gender value is written in whatever form the Moshi-provided Gender adapter produces.
    genderAdapter.toJson(writer, value.subjectGender)
    writer.name("SubjectDOB")
    localDateAdapter.toJson(writer, value.subjectDOB)
    writer.name("ClientTypeGUID")
    stringAdapter.toJson(writer, value.clientTypeGUID)
    writer.name("ClientIdentity")
    stringAdapter.toJson(writer, value.clientIdentity)
    writer.name("ClientOS")
    stringAdapter.toJson(writer, value.clientOS)
    writer.name("ClientOSVersion")
    stringAdapter.toJson(writer, value.clientOSVersion)
    writer.name("ClientManufacturer")
    stringAdapter.toJson(writer, value.clientManufacturer)
    writer.name("ClientModelName")
    stringAdapter.toJson(writer, value.clientModelName)
    writer.name("ClientAppName")
    stringAdapter.toJson(writer, value.clientAppName)
    writer.name("ClientAppVersion")
    stringAdapter.toJson(writer, value.clientAppVersion)
    writer.name("ClientLocation")
    stringAdapter.toJson(writer, value.clientLocation)
    writer.name("ClientOperator")
    stringAdapter.toJson(writer, value.clientOperator)
    writer.name("ClientLanguage")
    stringAdapter.toJson(writer, value.clientLanguage)
    writer.name("RawData")
    stringAdapter.toJson(writer, value.rawData)
    // Closes the object; without it the writer would be left inside an unfinished object.
    writer.endObject()
  }
}
