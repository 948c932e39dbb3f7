/*
 * Converts between JSON objects with capitalised keys such as "GUID" and "DOB" and `UserDetails`
 * instances through Moshi. `fromJson` matches each key by its index in `options` and reads it with
 * a per-type delegate adapter. It rejects explicit nulls in required fields at once, and rejects
 * required fields that never appeared once the object is read. It then builds the result through a
 * cached reflective constructor that takes a bitmask marking which default-valued parameters were
 * supplied. `toJson` writes all twenty keys back in the same fixed order.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import java.lang.reflect.Constructor

public class UserDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserDetails>() {
  /**
   * The position of each key is its case number in `fromJson`, so reordering or inserting names
   * here without renumbering the `when` branches would store values in the wrong properties;
   * `selectName` returns -1 for any key not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("GUID", "FirstName", "LastName", "DOB", "Gender",
      "CurrentPersonalData", "Email", "Country", "Language", "DefaultTimeZone", "NickName",
      "isNickPublic", "Units", "CommunicationPrivacyLevel", "OrgUnitID", "RootOrgUnitGUID",
      "ActiveLicenseKeys", "IsPaymentFailed", "Created", "Modified")

  /**
   * This one instance serves every required String property (id, both names, country, language);
   * the name argument is just the first property that needed it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val localDateAdapter: JsonAdapter<LocalDate> =
      moshi.adapter(LocalDate::class.java, emptySet(), "dateOfBirth")

  private val genderAdapter: JsonAdapter<Gender> = moshi.adapter(Gender::class.java, emptySet(),
      "gender")

  private val nullableCurrentPersonalDataAdapter: JsonAdapter<CurrentPersonalData?> =
      moshi.adapter(CurrentPersonalData::class.java, emptySet(), "currentPersonalData")

  /**
   * A separate adapter typed `String?` lets JSON null through for email, time zone, nickname and
   * the two organisation ids, which carry no null check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  /**
   * Uses the primitive boolean type to match the constructor parameter; null is still caught by
   * the explicit check after reading "isNickPublic".
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "searchableNickname")

  private val measurementUnitAdapter: JsonAdapter<MeasurementUnit> =
      moshi.adapter(MeasurementUnit::class.java, emptySet(), "unit")

  private val nullableCommunicationPrivacyLevelAdapter: JsonAdapter<CommunicationPrivacyLevel?> =
      moshi.adapter(CommunicationPrivacyLevel::class.java, emptySet(),
      "communicationPrivacyLevel")

  private val listOfLicenseAdapter: JsonAdapter<List<License>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, License::class.java), emptySet(),
      "activeLicenses")

  /**
   * Uses the boxed Boolean type so "IsPaymentFailed" may be null or absent without an error,
   * matching the `Boolean?` parameter slot in the constructor lookup.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPaymentFailed")

  private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(),
      "createdAt")

  @Volatile
  private var constructorRef: Constructor<UserDetails>? = null

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("UserDetails").append(')') }

  /**
   * Each property starts null so that, after the loop, null means the key never appeared; a key
   * repeated in the JSON simply overwrites the earlier value.
   */
  public override fun fromJson(reader: JsonReader): UserDetails? {
    var id: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var dateOfBirth: LocalDate? = null
    var gender: Gender? = null
    var currentPersonalData: CurrentPersonalData? = null
    var email: String? = null
    var country: String? = null
    var language: String? = null
    var defaultTimeZone: String? = null
    var nickname: String? = null
    var searchableNickname: Boolean? = null
    var unit: MeasurementUnit? = null
    var communicationPrivacyLevel: CommunicationPrivacyLevel? = null
    var organizationUnitId: String? = null
    var rootOrganizationUnitId: String? = null
    var activeLicenses: List<License>? = null
    var isPaymentFailed: Boolean? = null
    var createdAt: Instant? = null
    var modifiedAt: Instant? = null
    // Starts with all 32 bits set, meaning every default-valued parameter should take its default;
    // a bit is cleared only when its key is read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // `selectName` matches the next key against `options` and returns its index, letting the
      // branches below avoid string comparison.
      when (reader.selectName(options)) {
        0 -> {
          // id
          id = stringAdapter.fromJson(reader)
          // An explicit JSON null for a required key fails here through `unexpectedNull`, naming
          // both the Kotlin property and the JSON key, before the rest of the object is read.
          if (id == null) {
            throw Util.unexpectedNull("id", "GUID", reader)
          }
        }
        1 -> {
          // firstName
          firstName = stringAdapter.fromJson(reader)
          if (firstName == null) {
            throw Util.unexpectedNull("firstName", "FirstName", reader)
          }
        }
        2 -> {
          // lastName
          lastName = stringAdapter.fromJson(reader)
          if (lastName == null) {
            throw Util.unexpectedNull("lastName", "LastName", reader)
          }
        }
        3 -> {
          // dateOfBirth
          dateOfBirth = localDateAdapter.fromJson(reader)
          if (dateOfBirth == null) {
            throw Util.unexpectedNull("dateOfBirth", "DOB", reader)
          }
        }
        4 -> {
          // gender
          gender = genderAdapter.fromJson(reader)
          if (gender == null) {
            throw Util.unexpectedNull("gender", "Gender", reader)
          }
        }
        // Nullable properties keep whatever the delegate returns, including null, with no check.
        5 -> {
          // currentPersonalData
          currentPersonalData = nullableCurrentPersonalDataAdapter.fromJson(reader)
        }
        6 -> {
          // email
          email = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          // country
          country = stringAdapter.fromJson(reader)
          if (country == null) {
            throw Util.unexpectedNull("country", "Country", reader)
          }
        }
        8 -> {
          // language
          language = stringAdapter.fromJson(reader)
          if (language == null) {
            throw Util.unexpectedNull("language", "Language", reader)
          }
        }
        9 -> {
          // defaultTimeZone
          defaultTimeZone = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          // nickname
          nickname = nullableStringAdapter.fromJson(reader)
          // Clears bit 10 (value 1024), the nickname's parameter index: -1 and 0xfffffbff gives
          // 0xfffffbff, i.e. -1025, so the constructor uses the supplied nickname, even if it is
          // null, instead of its default.
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          // searchableNickname
          searchableNickname = booleanAdapter.fromJson(reader)
          if (searchableNickname == null) {
            throw Util.unexpectedNull("searchableNickname", "isNickPublic", reader)
          }
        }
        12 -> {
          // unit
          unit = measurementUnitAdapter.fromJson(reader)
          if (unit == null) {
            throw Util.unexpectedNull("unit", "Units", reader)
          }
        }
        13 -> {
          // communicationPrivacyLevel
          communicationPrivacyLevel =
              nullableCommunicationPrivacyLevelAdapter.fromJson(reader)
        }
        14 -> {
          // organizationUnitId
          organizationUnitId = nullableStringAdapter.fromJson(reader)
        }
        15 -> {
          // rootOrganizationUnitId
          rootOrganizationUnitId = nullableStringAdapter.fromJson(reader)
        }
        16 -> {
          // activeLicenses
          activeLicenses = listOfLicenseAdapter.fromJson(reader)
          if (activeLicenses == null) {
            throw Util.unexpectedNull("activeLicenses", "ActiveLicenseKeys", reader)
          }
        }
        17 -> {
          // isPaymentFailed
          isPaymentFailed = nullableBooleanAdapter.fromJson(reader)
        }
        18 -> {
          // createdAt
          createdAt = instantAdapter.fromJson(reader)
          if (createdAt == null) {
            throw Util.unexpectedNull("createdAt", "Created", reader)
          }
        }
        19 -> {
          // modifiedAt
          modifiedAt = instantAdapter.fromJson(reader)
          if (modifiedAt == null) {
            throw Util.unexpectedNull("modifiedAt", "Modified", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Looks up the synthetic constructor: the twenty properties in declaration order, then the Int
    // mask and the DefaultConstructorMarker; if `UserDetails` changes its parameters, this lookup
    // throws `NoSuchMethodException` at the first parse.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<UserDetails> = this.constructorRef ?:
        UserDetails::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, LocalDate::class.java, Gender::class.java,
        CurrentPersonalData::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
        MeasurementUnit::class.java, CommunicationPrivacyLevel::class.java, String::class.java,
        String::class.java, List::class.java, Boolean::class.javaObjectType, Instant::class.java,
        Instant::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Each required key that never appeared throws `missingProperty` here, in parameter order, so
    // only the first missing one is reported.
    val localConstructorResult = localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "GUID", reader),
        firstName ?: throw Util.missingProperty("firstName", "FirstName", reader),
        lastName ?: throw Util.missingProperty("lastName", "LastName", reader),
        dateOfBirth ?: throw Util.missingProperty("dateOfBirth", "DOB", reader),
        gender ?: throw Util.missingProperty("gender", "Gender", reader),
        currentPersonalData,
        email,
        country ?: throw Util.missingProperty("country", "Country", reader),
        language ?: throw Util.missingProperty("language", "Language", reader),
        defaultTimeZone,
        nickname,
        searchableNickname ?: throw Util.missingProperty("searchableNickname", "isNickPublic",
            reader),
        unit ?: throw Util.missingProperty("unit", "Units", reader),
        communicationPrivacyLevel,
        organizationUnitId,
        rootOrganizationUnitId,
        activeLicenses ?: throw Util.missingProperty("activeLicenses", "ActiveLicenseKeys",
            reader),
        isPaymentFailed,
        createdAt ?: throw Util.missingProperty("createdAt", "Created", reader),
        modifiedAt ?: throw Util.missingProperty("modifiedAt", "Modified", reader),
        mask,
        null
    )
    return localConstructorResult
  }

  /**
   * Writes every property under its JSON key in the same order as `options`, so output read back
   * by `fromJson` yields the same values.
   */
  public override fun toJson(writer: JsonWriter, value: UserDetails?) {
    // A null value is rejected rather than written as JSON null; callers wanting that must wrap
    // the adapter with `nullSafe()`.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("GUID")
    stringAdapter.toJson(writer, value.id)
    writer.name("FirstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("LastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("DOB")
    localDateAdapter.toJson(writer, value.dateOfBirth)
    writer.name("Gender")
    genderAdapter.toJson(writer, value.gender)
    writer.name("CurrentPersonalData")
    // Nullable delegates write a null value after the name; whether that key then appears in the
    // output depends on the writer's `serializeNulls` setting.
    nullableCurrentPersonalDataAdapter.toJson(writer, value.currentPersonalData)
    writer.name("Email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("Country")
    stringAdapter.toJson(writer, value.country)
    writer.name("Language")
    stringAdapter.toJson(writer, value.language)
    writer.name("DefaultTimeZone")
    nullableStringAdapter.toJson(writer, value.defaultTimeZone)
    writer.name("NickName")
    nullableStringAdapter.toJson(writer, value.nickname)
    writer.name("isNickPublic")
    booleanAdapter.toJson(writer, value.searchableNickname)
    writer.name("Units")
    measurementUnitAdapter.toJson(writer, value.unit)
    writer.name("CommunicationPrivacyLevel")
    nullableCommunicationPrivacyLevelAdapter.toJson(writer, value.communicationPrivacyLevel)
    writer.name("OrgUnitID")
    nullableStringAdapter.toJson(writer, value.organizationUnitId)
    writer.name("RootOrgUnitGUID")
    nullableStringAdapter.toJson(writer, value.rootOrganizationUnitId)
    writer.name("ActiveLicenseKeys")
    listOfLicenseAdapter.toJson(writer, value.activeLicenses)
    writer.name("IsPaymentFailed")
    nullableBooleanAdapter.toJson(writer, value.isPaymentFailed)
    writer.name("Created")
    instantAdapter.toJson(writer, value.createdAt)
    writer.name("Modified")
    instantAdapter.toJson(writer, value.modifiedAt)
    // Closing the object after the last key is required; leaving it open would make the writer's
    // output incomplete.
    writer.endObject()
  }
}
