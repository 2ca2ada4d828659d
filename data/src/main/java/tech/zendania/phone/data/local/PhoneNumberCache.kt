/*
 * Keeps one phone number in the preferences of an EncryptedDataStore under the key Phone_Number.
 * It is saved as a JSON string and read back with the store's own Json instance.
 */
package tech.zendania.phone.data.local

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import tech.zendania.components.local.EncryptedDataStore

class PhoneNumberCache(private val dataStore: EncryptedDataStore) {

    suspend fun savePhoneNumber(phoneNumber: String) {
        Json.encodeToString(value = phoneNumber).takeIf(String::isNotBlank)?.let { encoded ->
            dataStore.prefs.edit().putString(PHONE_NUMBER, encoded).apply()
        }
    }

    /**
     * Returns null when no number has been saved. Otherwise it JSON-decodes the stored value, so
     * callers get the raw number without quotes.
     */
    fun getPhoneNumber(): String? =
        dataStore.prefs.getString(PHONE_NUMBER, null)?.let { dataStore.json.decodeFromString<String>(it) }

    companion object {
        private const val PHONE_NUMBER = "Phone_Number"
    }
}
