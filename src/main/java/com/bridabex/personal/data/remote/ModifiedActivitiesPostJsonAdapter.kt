/*
 * Converts ModifiedActivitiesPost to and from JSON, passing each field to an adapter taken from
 * the given Moshi. Decoding matches each key against a fixed name list and collects the values
 * into locals. It then builds the object through Kotlin's default-argument constructor, which it
 * finds by reflection and caches, so an absent NeedNewDC gets the class default.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import org.threeten.bp.Instant

class ModifiedActivitiesPostJsonAdapter(moshi: Moshi) : JsonAdapter<ModifiedActivitiesPost>() {
    /**
     * Order matters: selectName returns the index of the matched name in this list, which the when
     * branches in fromJson depend on, and it returns -1 for an unknown name.
     */
    private val options = JsonReader.Options.of("SubjectGUID",
            "StartTime",
            "Top",
            "Type",
            "NeedNewDC")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "startTime")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "top")
    private val activityTypeAdapter: JsonAdapter<ActivityType> = moshi.adapter(ActivityType::class.java, emptySet(), "type")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "needNewDc")


    override fun toString(): String {
        return "GeneratedJsonAdapter(ModifiedActivitiesPost)"
    }

    override fun fromJson(reader: JsonReader): ModifiedActivitiesPost {
        var userId: String? = null
        var startTime: Instant? = null
        var top: Int? = null
        var type: ActivityType? = null
        var needNewDc: Boolean = false
        reader.beginObject()
        // A set bit i means constructor parameter i takes its default value, so -1 starts with
        // every default requested.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, but a missing key is only found after the
                // loop. A repeated key overwrites the earlier value.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "SubjectGUID", reader)
                1 -> startTime = instantAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "StartTime", reader)
                2 -> top = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("top", "Top", reader)
                3 -> type = activityTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "Type", reader)
                4 -> {
                    needNewDc = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("needNewDc", "NeedNewDC", reader)
                    // 0xffffffef clears bit 4 (0x10), the fifth parameter, which marks needNewDc
                    // as supplied. If NeedNewDC is absent, mask stays -1 and the object gets true.
                    // If "NeedNewDC": false is present, the bit is cleared and false is kept.
                    mask = mask and 0xffffffefL.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looks up the synthetic constructor Kotlin generates for default arguments and caches it:
        // the five properties, then the Int mask and a marker parameter.
        val localConstructor: Constructor<ModifiedActivitiesPost> = this.constructorRef
                ?: ModifiedActivitiesPost::class.java.getDeclaredConstructor(String::class.java,
                Instant::class.java,
                Int::class.javaPrimitiveType,
                ActivityType::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // A required local that is still null means its key never appeared, and the error names
        // both the Kotlin and the JSON name.
        return localConstructor.newInstance(userId
                ?: throw Util.missingProperty("userId", "SubjectGUID", reader),
                startTime ?: throw Util.missingProperty("startTime", "StartTime", reader),
                top ?: throw Util.missingProperty("top", "Top", reader),
                type ?: throw Util.missingProperty("type", "Type", reader),
                needNewDc,
                mask,
                null
        )
    }

    @Volatile
    private var constructorRef: Constructor<ModifiedActivitiesPost>? = null

    /**
     * Writes all five keys in a fixed order, including NeedNewDC even when it holds the default.
     */
    override fun toJson(writer: JsonWriter, value_: ModifiedActivitiesPost?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("SubjectGUID")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("StartTime")
        instantAdapter.toJson(writer, value_.startTime)
        writer.name("Top")
        intAdapter.toJson(writer, value_.top)
        writer.name("Type")
        activityTypeAdapter.toJson(writer, value_.type)
        writer.name("NeedNewDC")
        booleanAdapter.toJson(writer, value_.needNewDc)
        writer.endObject()
    }
}
