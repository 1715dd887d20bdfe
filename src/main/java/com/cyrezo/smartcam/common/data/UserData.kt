/*
 * Keeps the signed-in user's profile and tokens in memory, stored in a preferences file named
 * "UserData" and exposed as LiveData. Construction loads the fields from that file; callers change
 * the public vars and then call save to write them, or call clear to wipe the file and reset the
 * fields. The inner UserLiveData reloads the fields and posts this same instance whenever it
 * becomes active or the stored preferences change.
 */
package com.cyrezo.smartcam.common.data

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.lifecycle.LiveData
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.securepreferences.SecurePreferences
import timber.log.Timber

class UserData(context: Context) {
    private val sp: SharedPreferences

    val liveData: UserLiveData

    var id: Int? = null
    var userId = ""
    var fullName: String? = null
    var mobileNumber: String? = null
    var email: String? = null
    var profilePicture: String? = null
    var username = ""
    var userToken = ""
    var relationName: String? = null
    var ezvizToken: String? = null
    var tuyaUserName: String? = null
    var tuyaPassword: String? = null
    var fcmToken = ""

    init {
        // On API 23 and above, a 256-bit AES-GCM Keystore key under the default alias encrypts
        // preference keys with AES256-SIV and values with AES256-GCM; older devices use
        // SecurePreferences.
        sp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val keyGenParameterSpec = KeyGenParameterSpec.Builder(
                MasterKey.DEFAULT_MASTER_KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setKeySize(256)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()

            val masterKey = MasterKey.Builder(context)
                .setKeyGenParameterSpec(keyGenParameterSpec)
                .build()

            EncryptedSharedPreferences.create(
                context,
                "UserData",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } else {
            SecurePreferences(context, "YOUR_PREFS_PASSWORD", "UserData")
        }

        // Its first value is this object itself, so the reload below shows through it without
        // posting again.
        liveData = UserLiveData()

        Timber.d("init called")
        reloadFromSharedPref()
    }

    fun reloadFromSharedPref() {
        // A missing id reads back as 0, never null.
        id = sp.getInt("id", 0)
        userId = sp.getString("userId", "") ?: ""
        fullName = sp.getString("fullName", null)
        mobileNumber = sp.getString("mobileNumber", null)
        email = sp.getString("email", null)
        profilePicture = sp.getString("profilePicture", null)
        username = sp.getString("username", "") ?: ""
        userToken = sp.getString("userToken", "") ?: ""
        relationName = sp.getString("relationName", null)
        ezvizToken = sp.getString("ezvizToken", null)
        tuyaUserName = sp.getString("tuyaUserName", null)
        tuyaPassword = sp.getString("tuyaPassword", null)
        fcmToken = sp.getString("fcmToken", "") ?: ""
    }

    fun save() {
        val editor = sp.edit()
        // A null id is written as 0.
        editor.putInt("id", id ?: 0)
        editor.putString("userId", userId)
        editor.putString("fullName", fullName)
        editor.putString("mobileNumber", mobileNumber)
        editor.putString("email", email)
        editor.putString("profilePicture", profilePicture)
        editor.putString("username", username)
        editor.putString("userToken", userToken)
        editor.putString("relationName", relationName)
        editor.putString("ezvizToken", ezvizToken)
        editor.putString("tuyaUserName", tuyaUserName)
        editor.putString("tuyaPassword", tuyaPassword)
        editor.putString("fcmToken", fcmToken)
        // commit writes synchronously before save returns, and the change reaches an active
        // liveData through its listener.
        editor.commit()
    }

    fun clear() {
        sp.edit().clear().commit()
        // After the wipe, id reads 0, userId, username, userToken and fcmToken read "", and the
        // other fields read null.
        reloadFromSharedPref()
    }

    inner class UserLiveData : LiveData<UserData?>() {
        override fun onActive() {
            super.onActive()
            Timber.d("onActive")
            // Reloads first, because changes made while inactive were not heard.
            reloadFromSharedPref()
            postValue(this@UserData)
            // The listener is registered only while there are active observers.
            sp.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
        }

        override fun onInactive() {
            sp.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
            Timber.d("onInactive")
            super.onInactive()
        }

        /**
         * Kept in a field because SharedPreferences holds its listeners only weakly. Every change,
         * whatever the key, reloads every field.
         */
        private val preferenceChangeListener =
            OnSharedPreferenceChangeListener { sharedPreferences: SharedPreferences?, key: String? ->
                Timber.d("OnSharedPreferenceChangeListener")
                reloadFromSharedPref()
                // postValue can be called from any thread; the value is delivered on the main
                // thread.
                postValue(this@UserData)
            }

        init {
            Timber.d("init called")
            // setValue needs the main thread, so UserData must be constructed there.
            value = this@UserData
        }
    }
}
