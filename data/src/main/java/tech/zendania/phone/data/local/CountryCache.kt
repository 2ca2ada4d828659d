/*
 * Keeps one country code in the preferences of an EncryptedDataStore. It is saved as a JSON string
 * and read back with the store's own Json instance.
 */
package tech.zendania.phone.data.local

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import tech.zendania.components.local.EncryptedDataStore

class CountryCache(private val dataStore: EncryptedDataStore) {

    suspend fun saveCountryCode(countryCode: String) {
        Json.encodeToString(value = countryCode).takeIf(String::isNotBlank)?.let { encoded ->
            dataStore.prefs.edit().putString(COUNTRY_CODE, encoded).apply()
        }
    }

    /**
     * Returns null until a code has been saved. Otherwise it JSON-decodes the stored text, which
     * strips the quotes added on save.
     */
    fun getCountryCode(): String? = dataStore.prefs.getString(
        COUNTRY_CODE,
        null
    )?.let { dataStore.json.decodeFromString<String>(it) }

    companion object {
        private const val COUNTRY_CODE = "COUNTRY_CODE"
    }
}
