/*
 * Converts token JSON objects to TokenResponse and back through Moshi. fromJson matches each key
 * to its position in options, rejects explicit nulls, and requires access_token, token_type and
 * expires_in. A missing refresh_token is left to the constructor's declared default: a bitmask is
 * passed to a constructor found by reflection, and that constructor is cached in constructorRef.
 * toJson always writes all four keys in one fixed order.
 */
package com.bridabex.personal.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "refresh_token", "token_type",
            "expires_in")

    /**
     * One String adapter serves access_token, refresh_token and token_type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessToken")

    /**
     * This uses the primitive long type, so a JSON null here is caught by the check in fromJson
     * rather than held as a value.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "expiresIn")

    /**
     * The constructor is looked up on the first fromJson call and reused after that. Volatile
     * makes the stored reference visible to other threads. Two threads racing only repeat the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TokenResponse>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TokenResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TokenResponse {
        var accessToken: String? = null
        var refreshToken: String? = null
        var tokenType: String? = null
        var expiresIn: Long? = null
        // All bits start set, so every parameter with a default uses it unless its bit is cleared.
        // Only bit 1 (refreshToken) is ever cleared. For example, if refresh_token is absent,
        // mask0 stays -1 and the default is applied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // The returned index follows the key order in options, and -1 means an unrecognised
            // key.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws at once, while a missing key throws later at the
                    // constructor call.
                    accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
                            "access_token", reader)
                }
                1 -> {
                    refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
                            "refresh_token", reader)
                    // Marks refreshToken as present so its default is not applied
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType", "token_type",
                            reader)
                }
                3 -> {
                    expiresIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn", "expires_in",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // The name has to be skipped first, because selectName leaves an unmatched
                    // name unconsumed.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lookup matches the Kotlin default-arguments constructor: the four values, then the
        // int mask, then the marker parameter.
        val localConstructor: Constructor<TokenResponse> = this.constructorRef ?:
                TokenResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // The arguments follow the constructor's parameter order. refreshToken may still be null
        // here, and in that case the set mask bit makes the default replace it.
        return localConstructor.newInstance(accessToken
                ?: throw Util.missingProperty("accessToken", "access_token", reader),
                refreshToken, tokenType
                ?: throw Util.missingProperty("tokenType", "token_type", reader),
                expiresIn
                ?: throw Util.missingProperty("expiresIn", "expires_in", reader), mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: TokenResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("token_type")
        stringAdapter.toJson(writer, value.tokenType)
        writer.name("expires_in")
        longAdapter.toJson(writer, value.expiresIn)
        writer.endObject()
    }
}
