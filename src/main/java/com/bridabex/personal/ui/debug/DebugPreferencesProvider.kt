/*
 * Supplies the preferences store that holds runtime feature switches. Below API level 23 this is
 * the default shared preferences; otherwise it is an encrypted preferences file named after the
 * app.
 */
package com.bridabex.personal.ui.debug

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.bridabex.personal.common.BuildInformationProvider

object DebugPreferencesProvider {
    fun getSharedPreferences(context: Context): SharedPreferences {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Fallback to normal shared preferences on Android versions below M.
            return PreferenceManager.getDefaultSharedPreferences(context)
        } else {
            val buildInformation = BuildInformationProvider.getBuildInformation()


            val masterKeyAlias = "_androidx_security_master_key_"
            // The master key is a 256-bit AES key for encryption and decryption in GCM mode
            // without padding, kept in the Android keystore under the fixed alias. Each call
            // builds it again with the same spec.
            val spec = KeyGenParameterSpec
              .Builder(masterKeyAlias,  KeyProperties.PURPOSE_ENCRYPT or  KeyProperties.PURPOSE_DECRYPT)
              .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
              .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
              .setKeySize(256)
              .build()
            val masterKey = MasterKey.Builder(context)
              .setKeyGenParameterSpec(spec)
              .build()

            // Preference keys are encrypted deterministically with AES256-SIV, so the same key
            // name maps to the same stored entry. Values use AES256-GCM.
            return EncryptedSharedPreferences.create(context,
              buildInformation.app.name + "_debug_preferences",
              masterKey,
              EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
              EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }
    }

}
