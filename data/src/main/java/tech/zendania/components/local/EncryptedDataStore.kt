package tech.zendania.components.local

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.json.Json

/**
 * The app's private SharedPreferences, with the Json that reads what the caches wrote there.
 * Robolectric has no Android keystore, so nothing here is keystore-encrypted.
 */
class EncryptedDataStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("encrypted_data_store", Context.MODE_PRIVATE)
    val json: Json = Json
}
