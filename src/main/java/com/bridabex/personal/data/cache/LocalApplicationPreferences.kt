/*
 * A typed wrapper over an injected SharedPreferences. Each put or remove opens its own editor and
 * commits with apply, which updates memory at once and writes to disk in the background. Each
 * getter falls back to a default when the key is absent.
 */
package com.bridabex.personal.data.cache

import android.content.SharedPreferences

import javax.inject.Inject

import org.threeten.bp.Instant

class LocalApplicationPreferences
@Inject
constructor(
    private val sharedPreferences: SharedPreferences
) {
    fun putString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun getString(key: String, defaultValue: String? = null): String? {
        return sharedPreferences.getString(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    fun putInt(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    fun getInt(key: String, defaultValue: Int = -1): Int {
        return sharedPreferences.getInt(key, defaultValue)
    }

    fun putLong(key: String, value: Long) {
        sharedPreferences.edit().putLong(key, value).apply()
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }

    // Stores whole seconds only, so an instant 12.7 s after the epoch reads back as 12 s.
    fun putInstant(key: String, value: Instant) {
        sharedPreferences.edit().putLong(key, value.epochSecond).apply()
    }

    // The Instant.now() default is evaluated on each call, so a missing key returns the current
    // time rounded down to the second.
    fun getInstant(key: String, defaultValue: Instant = Instant.now()): Instant {
        return Instant.ofEpochSecond(sharedPreferences.getLong(key, defaultValue.epochSecond))
    }

    fun removeValue(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

}
