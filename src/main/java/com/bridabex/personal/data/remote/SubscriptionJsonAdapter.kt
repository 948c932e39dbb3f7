/*
 * Reads and writes Subscription as a JSON object keyed by capitalized names such as GUID and
 * OwnerUserID, using one Moshi adapter per value type taken from the Moshi instance at
 * construction. fromJson matches each key to its position in options, fills a local for that
 * property and clears a bit in mask0 for each optional property it meets. After the object ends it
 * checks the required properties and builds the instance through the Kotlin default-argument
 * constructor, found by reflection once and cached in constructorRef. toJson writes every property
 * back under the same keys in a fixed order.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.OffsetDateTime
import java.lang.reflect.Constructor

class SubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Subscription>() {
  /**
   * The index of each name here is the number selectName returns in fromJson. Reordering or
   * inserting names must be matched by the branches of the when. Matching is exact, so a key with
   * different capitalization counts as unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("GUID",
      "Name", "StartTime", "EndTime", "TypeID", "OwnerUserID", "OwnersNick", "OwnerUserOrgGUID",
      "OwnerUserOrgName", "ActiveUsersLimit", "ActiveLicensesCount", "AvailableLicenses",
      "IsB2BSubscription", "IsTrial", "RecurringScheduleInMonths", "PrepaidPeriodInMonths", "Tags",
      "TypeTags", "Disabled")

  /**
   * Shared by every String property (GUID, Name, TypeID, OwnerUserID); "id" is only the first
   * property that uses it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(), "startTime")

  /**
   * Same type lookup as offsetDateTimeAdapter; the difference is only that fromJson accepts its
   * null result for EndTime instead of throwing.
   */
  private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter<OffsetDateTime?>(OffsetDateTime::class.java, emptySet(), "endTime")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "ownersNick")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "activeUsersLimit")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "isB2BSubscription")

  private val listOfTagAdapter: JsonAdapter<List<Tag>> = moshi.adapter<List<Tag>>(Types.newParameterizedType(List::class.java,
      Tag::class.java), emptySet(), "tags")

  /**
   * Cached synthetic constructor. It is null until the first fromJson call reaches construction,
   * then reused by every later call.
   */
  @Volatile
  private var constructorRef: Constructor<Subscription>? = null

  /**
   * Fixed label; 34 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Subscription").append(')')
  }

  override fun fromJson(reader: JsonReader): Subscription {
    var id: String? = null
    var name: String? = null
    var startTime: OffsetDateTime? = null
    var endTime: OffsetDateTime? = null
    var typeID: String? = null
    var ownerUserID: String? = null
    var ownersNick: String? = null
    var ownerUserOrgGUID: String? = null
    var ownerUserOrgName: String? = null
    var activeUsersLimit: Int = 0
    var activeLicensesCount: Int = 0
    var availableLicenses: Int = 0
    var isB2BSubscription: Boolean = false
    var isTrial: Boolean = false
    var recurringScheduleInMonths: Int = 0
    var prepaidPeriodInMonths: Int = 0
    var tags: List<Tag>? = null
    var typeTags: List<Tag>? = null
    var isDisabled: Boolean = false
    // Bit n stands for constructor parameter n, and all bits start set. Reading an optional
    // property clears its bit so the passed value is used. A bit left set makes the
    // default-argument constructor use the property's declared default. Example: reading only
    // EndTime (bit 3) and Disabled (bit 18) leaves -1 and not 0x8 and not 0x40000 = 0xfffbfff7.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index into options, or -1 for a key not listed. A repeated key simply
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Required property. An explicit JSON null fails here with unexpectedNull, while an absent
        // key is caught later with missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "GUID",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "Name", reader)
        2 -> startTime = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
            "StartTime", reader)
        3 -> {
          endTime = nullableOffsetDateTimeAdapter.fromJson(reader)
          // EndTime may be null. Its bit is cleared even for a null value, so an explicit null
          // replaces the declared default.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> typeID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeID",
            "TypeID", reader)

        5 -> ownerUserID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ownerUserID",
            "OwnerUserID", reader)

        6 -> {
          ownersNick = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          ownerUserOrgGUID = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          ownerUserOrgName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // Primitive properties still reject JSON null. An absent key keeps its bit set, so the
          // declared default applies rather than the local 0.
          activeUsersLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activeUsersLimit",
              "ActiveUsersLimit", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          activeLicensesCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activeLicensesCount",
              "ActiveLicensesCount", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          availableLicenses = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableLicenses",
              "AvailableLicenses", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          isB2BSubscription = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isB2BSubscription",
              "IsB2BSubscription", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          isTrial = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTrial",
              "IsTrial", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          recurringScheduleInMonths = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recurringScheduleInMonths",
              "RecurringScheduleInMonths", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          prepaidPeriodInMonths = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prepaidPeriodInMonths",
              "PrepaidPeriodInMonths", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        // Tags and TypeTags get no mask bit: they must be present and non-null.
        16 -> tags = listOfTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags",
            "Tags", reader)
        17 -> typeTags = listOfTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeTags",
            "TypeTags", reader)
        18 -> {
          isDisabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDisabled",
              "Disabled", reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
      }
    }
    reader.endObject()
    // The parameter types are the 19 property types in constructor order, then an Int for the mask
    // and the DEFAULT_CONSTRUCTOR_MARKER type. They must match Subscription's constructor exactly,
    // or getDeclaredConstructor throws NoSuchMethodException.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Subscription> = this.constructorRef ?:
        Subscription::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            OffsetDateTime::class.java, OffsetDateTime::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java,
            List::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow constructor order. Required values are checked here so that a missing key
    // fails with its JSON name. mask0 and a null marker then fill the two synthetic parameters.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "GUID", reader),
        name ?: throw Util.missingProperty("name", "Name", reader),
        startTime ?: throw Util.missingProperty("startTime", "StartTime", reader),
        endTime,
        typeID ?: throw Util.missingProperty("typeID", "TypeID", reader),
        ownerUserID ?: throw Util.missingProperty("ownerUserID", "OwnerUserID", reader),
        ownersNick,
        ownerUserOrgGUID,
        ownerUserOrgName,
        activeUsersLimit,
        activeLicensesCount,
        availableLicenses,
        isB2BSubscription,
        isTrial,
        recurringScheduleInMonths,
        prepaidPeriodInMonths,
        tags ?: throw Util.missingProperty("tags", "Tags", reader),
        typeTags ?: throw Util.missingProperty("typeTags", "TypeTags", reader),
        isDisabled,
        mask0,
        null
    )
  }

  /**
   * Writes all 19 keys in the order of options. A null Subscription is rejected, so nullable use
   * needs the adapter wrapped with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: Subscription?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("GUID")
    stringAdapter.toJson(writer, value.id)
    writer.name("Name")
    stringAdapter.toJson(writer, value.name)
    writer.name("StartTime")
    offsetDateTimeAdapter.toJson(writer, value.startTime)
    writer.name("EndTime")
    // EndTime and the three owner strings go through the nullable adapters, so they may be written
    // as null.
    nullableOffsetDateTimeAdapter.toJson(writer, value.endTime)
    writer.name("TypeID")
    stringAdapter.toJson(writer, value.typeID)
    writer.name("OwnerUserID")
    stringAdapter.toJson(writer, value.ownerUserID)
    writer.name("OwnersNick")
    nullableStringAdapter.toJson(writer, value.ownersNick)
    writer.name("OwnerUserOrgGUID")
    nullableStringAdapter.toJson(writer, value.ownerUserOrgGUID)
    writer.name("OwnerUserOrgName")
    nullableStringAdapter.toJson(writer, value.ownerUserOrgName)
    writer.name("ActiveUsersLimit")
    intAdapter.toJson(writer, value.activeUsersLimit)
    writer.name("ActiveLicensesCount")
    intAdapter.toJson(writer, value.activeLicensesCount)
    writer.name("AvailableLicenses")
    intAdapter.toJson(writer, value.availableLicenses)
    writer.name("IsB2BSubscription")
    booleanAdapter.toJson(writer, value.isB2BSubscription)
    writer.name("IsTrial")
    booleanAdapter.toJson(writer, value.isTrial)
    writer.name("RecurringScheduleInMonths")
    intAdapter.toJson(writer, value.recurringScheduleInMonths)
    writer.name("PrepaidPeriodInMonths")
    intAdapter.toJson(writer, value.prepaidPeriodInMonths)
    writer.name("Tags")
    listOfTagAdapter.toJson(writer, value.tags)
    writer.name("TypeTags")
    listOfTagAdapter.toJson(writer, value.typeTags)
    writer.name("Disabled")
    booleanAdapter.toJson(writer, value.isDisabled)
    writer.endObject()
  }
}
