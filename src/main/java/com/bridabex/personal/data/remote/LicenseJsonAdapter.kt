/*
 * Converts License objects to and from JSON objects keyed UserID, SubscriptionGUID, ActivationKey,
 * LicenseID, ExpirationDate and SubscriptionInfo. Reading walks the object once and matches each
 * key by its index in a precomputed options table. It hands each value to an adapter for its type
 * and collects the results in locals. It then builds a License through a reflectively found
 * constructor that also takes a default bitmask, and caches that lookup for later calls. Writing
 * emits all six keys in a fixed order.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.threeten.bp.OffsetDateTime

class LicenseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<License>() {

    /**
     * Order matters: selectName returns the index of the matched entry, so positions 0 to 5 here
     * must line up with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "UserID",
        "SubscriptionGUID",
        "ActivationKey",
        "LicenseID",
        "ExpirationDate",
        "SubscriptionInfo"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userId")

    /**
     * Shared by the three required string fields; although typed non-null, a JSON null still
     * yields null at runtime, which is why fromJson checks each result.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "subscriptionId")

    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "expirationDate")

    private val subscriptionAdapter: JsonAdapter<Subscription> =
        moshi.adapter(Subscription::class.java, emptySet(), "subscription")

    @Volatile
    private var constructorRef: Constructor<License>? = null

    override fun fromJson(reader: JsonReader): License {
        var userId: String? = null
        var subscriptionId: String? = null
        var licenseId: String? = null
        var activationKey: String? = null
        var expirationDate: OffsetDateTime? = null
        var subscriptionInfo: Subscription? = null

        // All bits start set; each bit stands for a constructor parameter by position, and in the
        // synthetic constructor a set bit requests that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // UserId
                    userId = nullableStringAdapter.fromJson(reader)
                }

                // A repeated key overwrites the earlier value; a JSON null here throws at once
                // with the reader's path instead of waiting for the missing-property check.
                1 -> {
                    // SubscriptionId
                    subscriptionId = stringAdapter.fromJson(reader)
                    if (subscriptionId == null) {
                        throw Util.unexpectedNull("subscriptionId", "SubscriptionGUID", reader)
                    }
                }

                2 -> {
                    // ActivationKey
                    activationKey = stringAdapter.fromJson(reader)
                    if (activationKey == null) {
                        throw Util.unexpectedNull("activationKey", "ActivationKey", reader)
                    }
                }

                3 -> {
                    // LicenseId
                    licenseId = stringAdapter.fromJson(reader)
                    if (licenseId == null) {
                        throw Util.unexpectedNull("licenseId", "LicenseID", reader)
                    }
                }

                // Clearing bit 4 (value 16) turns -1 into -17, so the constructor takes the parsed
                // value, even null, instead of a default; if the key is absent the bit stays set.
                4 -> {
                    // ExpirationDate
                    expirationDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    // Mark the defaulted parameter as supplied
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    // SubscriptionInfo
                    subscriptionInfo = subscriptionAdapter.fromJson(reader)
                    if (subscriptionInfo == null) {
                        throw Util.unexpectedNull("subscription", "SubscriptionInfo", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Each required field still absent after this raises a missing-property error below,
        // naming both the Kotlin name and the JSON key.
        reader.endObject()
        // Reflectively invoke the synthetic constructor
        return (constructorRef ?: License::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            OffsetDateTime::class.java,
            Subscription::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            this.constructorRef = it
        }).newInstance(
            userId,
            subscriptionId
                ?: throw Util.missingProperty("subscriptionId", "SubscriptionGUID", reader),
            activationKey
                ?: throw Util.missingProperty("activationKey", "ActivationKey", reader),
            licenseId ?: throw Util.missingProperty("licenseId", "LicenseID", reader),
            expirationDate,
            subscriptionInfo ?: throw Util.missingProperty("subscription", "SubscriptionInfo", reader),
            mask,
            null
        )
    }

    /**
     * Throws on a null License. A null userId or expirationDate goes through the nullable
     * adapters, and whether it appears as a JSON null depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: License?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("UserID")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("SubscriptionGUID")
        stringAdapter.toJson(writer, value.subscriptionId)
        writer.name("ActivationKey")
        stringAdapter.toJson(writer, value.activationKey)
        writer.name("LicenseID")
        stringAdapter.toJson(writer, value.licenseId)
        writer.name("ExpirationDate")
        nullableOffsetDateTimeAdapter.toJson(writer, value.expirationDate)
        writer.name("SubscriptionInfo")
        subscriptionAdapter.toJson(writer, value.subscription)
        writer.endObject()
    }

    /**
     * Capacity 29 is exactly the length of "GeneratedJsonAdapter(License)": 21 + 7 + 1 characters.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("License").append(')')
    }
}
