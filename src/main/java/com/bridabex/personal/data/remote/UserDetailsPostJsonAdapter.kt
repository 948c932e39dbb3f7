/*
 * Converts UserDetailsPost to and from JSON with Moshi, mapping wire names such as "GUID" and
 * "DOB" onto the Kotlin properties. Incoming names are matched by index against a prebuilt
 * JsonReader.Options table, and each value is decoded by a delegate adapter fetched once from the
 * Moshi instance at construction. fromJson collects values into locals, rejects explicit nulls and
 * missing required keys, then builds the object through a cached reflective constructor whose
 * bitmask marks which parameters fall back to their declared defaults. toJson writes all seventeen
 * names in one fixed order.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.threeten.bp.LocalDate

class UserDetailsPostJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserDetailsPost>() {
  /**
   * The order of these names is the contract with fromJson: selectName returns the position here,
   * and each when branch index 0 to 16 assumes it, so inserting or reordering a name shifts every
   * mapping after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("GUID", "FirstName", "LastName",
      "DOB", "Gender", "PersonalData", "Email", "Country", "Language", "DefaultTimeZone", "NickName",
      "isNickPublic", "NeedNotifyUser", "Units", "CommunicationPrivacyLevel", "OrgUnitID",
      "RootOrgUnitGUID")

  /**
   * The trailing string only labels errors from the adapter lookup; this one adapter serves every
   * required string property.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      emptySet(), "dateOfBirth")

  private val genderAdapter: JsonAdapter<Gender> = moshi.adapter(Gender::class.java, emptySet(),
      "gender")

  private val currentPersonalDataAdapter: JsonAdapter<CurrentPersonalData> =
      moshi.adapter(CurrentPersonalData::class.java, emptySet(), "currentPersonalData")

  /**
   * Typed as String? so a JSON null is stored as null instead of triggering unexpectedNull, which
   * is why the optional fields use this adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "searchableNickname")

  private val measurementUnitAdapter: JsonAdapter<MeasurementUnit> =
      moshi.adapter(MeasurementUnit::class.java, emptySet(), "unit")

  private val communicationPrivacyLevelAdapter: JsonAdapter<CommunicationPrivacyLevel> =
      moshi.adapter(CommunicationPrivacyLevel::class.java, emptySet(),
      "communicationPrivacyLevel")

  @Volatile
  private var constructorRef: Constructor<UserDetailsPost>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "UserDetailsPost" + ")"


  override fun fromJson(reader: JsonReader): UserDetailsPost {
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
    // Starts as false, not null, because this constructor slot is a primitive boolean; when
    // NeedNotifyUser is absent its mask bit stays set and the constructor's default replaces this
    // placeholder.
    var needToNotifyUser: Boolean? = false
    var unit: MeasurementUnit? = null
    var communicationPrivacyLevel: CommunicationPrivacyLevel? = null
    var organizationUnitId: String? = null
    var rootOrganizationUnitId: String? = null
    // All bits set means every defaulted parameter uses its default; bit i is cleared when
    // parameter i, counting from id as 0, was read from JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is simply read again, so its last value wins.
      when (reader.selectName(options)) {
        // unexpectedNull covers a key that is present with a JSON null; a key that never appears
        // is caught later by missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "GUID", reader)
        1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
            "FirstName", reader)
        2 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
            "LastName", reader)
        3 -> dateOfBirth = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "dateOfBirth", "DOB", reader)
        4 -> gender = genderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender",
            "Gender", reader)
        5 -> currentPersonalData = currentPersonalDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("currentPersonalData", "PersonalData", reader)
        6 -> email = nullableStringAdapter.fromJson(reader)
        7 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
            "Country", reader)
        8 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
            "Language", reader)
        9 -> defaultTimeZone = nullableStringAdapter.fromJson(reader)
        10 -> {
          nickname = nullableStringAdapter.fromJson(reader)
          // Clears bit 10 (0x400), the position of nickname. For example, if only NickName is
          // read, mask0 goes from 0xffffffff to 0xfffffbff, so nickname comes from this argument,
          // including a null, while needToNotifyUser still takes its default.
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> searchableNickname = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "searchableNickname", "isNickPublic", reader)
        12 -> {
          needToNotifyUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "needToNotifyUser", "NeedNotifyUser", reader)
          // Clears bit 12 (0x1000), the position of needToNotifyUser, so the value just read is
          // used instead of the default.
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> unit = measurementUnitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit",
            "Units", reader)
        14 -> communicationPrivacyLevel = communicationPrivacyLevelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("communicationPrivacyLevel", "CommunicationPrivacyLevel",
            reader)
        15 -> organizationUnitId = nullableStringAdapter.fromJson(reader)
        16 -> rootOrganizationUnitId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the unknown value, including any nested object or array, so the
          // next hasNext and selectName start at the following name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Reflectively invoke the synthetic defaults constructor, which will apply the mask with defaults
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: UserDetailsPost::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, LocalDate::class.java, Gender::class.java,
            CurrentPersonalData::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, MeasurementUnit::class.java, CommunicationPrivacyLevel::class.java,
            String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments must follow the parameter types passed to getDeclaredConstructor exactly,
    // ending with the mask and a null marker. Required values are checked only after the whole
    // object is read, so the reported missing property is the first absent one in this argument
    // order.
    val localResultInstance = localConstructor.newInstance(
        /* id = */id ?: throw Util.missingProperty("id", "GUID", reader),
        /* firstName = */firstName ?: throw Util.missingProperty("firstName", "FirstName",
            reader),
        /* lastName = */lastName ?: throw Util.missingProperty("lastName", "LastName", reader),
        /* dateOfBirth = */dateOfBirth ?: throw Util.missingProperty("dateOfBirth", "DOB",
            reader),
        /* gender = */gender ?: throw Util.missingProperty("gender", "Gender", reader),
        /* currentPersonalData = */currentPersonalData ?:
            throw Util.missingProperty("currentPersonalData", "PersonalData", reader),
        /* email = */email,
        /* country = */country ?: throw Util.missingProperty("country", "Country", reader),
        /* language = */language ?: throw Util.missingProperty("language", "Language", reader),
        /* defaultTimeZone = */defaultTimeZone,
        /* nickname = */nickname,
        /* searchableNickname = */searchableNickname ?:
            throw Util.missingProperty("searchableNickname", "isNickPublic", reader),
        /* needToNotifyUser = */needToNotifyUser,
        /* unit = */unit ?: throw Util.missingProperty("unit", "Units", reader),
        /* communicationPrivacyLevel = */communicationPrivacyLevel ?:
            throw Util.missingProperty("communicationPrivacyLevel", "CommunicationPrivacyLevel",
            reader),
        /* organizationUnitId = */organizationUnitId,
        /* rootOrganizationUnitId = */rootOrganizationUnitId,
        /* mask0 = */mask0,
        /* DefaultConstructorMarker = */null
    )
    return localResultInstance
  }

  /**
   * Values are written by the same delegate adapters used in fromJson, so the output uses the same
   * wire names that are read back.
   */
  override fun toJson(writer: JsonWriter, value: UserDetailsPost?) {
    // A null UserDetailsPost is refused here rather than written as a JSON null.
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
    writer.name("PersonalData")
    currentPersonalDataAdapter.toJson(writer, value.currentPersonalData)
    writer.name("Email")
    // For a null email the delegate emits a JSON null; whether the "Email" name is kept depends on
    // the writer's serializeNulls setting, and the same holds for the other nullable fields below.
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
    writer.name("NeedNotifyUser")
    booleanAdapter.toJson(writer, value.needToNotifyUser)
    writer.name("Units")
    measurementUnitAdapter.toJson(writer, value.unit)
    writer.name("CommunicationPrivacyLevel")
    communicationPrivacyLevelAdapter.toJson(writer, value.communicationPrivacyLevel)
    writer.name("OrgUnitID")
    nullableStringAdapter.toJson(writer, value.organizationUnitId)
    writer.name("RootOrgUnitGUID")
    nullableStringAdapter.toJson(writer, value.rootOrganizationUnitId)
    writer.endObject()
  }
}
