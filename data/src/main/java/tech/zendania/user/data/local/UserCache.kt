/*
 * Stores one registration step per number in the shared preferences as JSON. The key is the prefix
 * plus the number: for example, ADD_CARD for "+16502530000" goes under
 * Registration_Step_+16502530000 as "\"ADD_CARD\"". apply updates memory at once, so a read right
 * after sees the step.
 */
package tech.zendania.user.data.local

import kotlinx.serialization.encodeToString
import tech.zendania.components.local.EncryptedDataStore
import tech.zendania.user.domain.model.RegistrationStep

/** The registration step of each number verified on this device. */
class UserCache(private val dataStore: EncryptedDataStore) {

    fun saveRegistrationStep(phoneNumber: String, step: RegistrationStep) {
        dataStore.prefs.edit().putString(REGISTRATION_STEP + phoneNumber, dataStore.json.encodeToString(step)).apply()
    }

    fun getRegistrationStep(phoneNumber: String): RegistrationStep? =
        dataStore.prefs.getString(REGISTRATION_STEP + phoneNumber, null)?.let { dataStore.json.decodeFromString(it) }

    companion object {
        private const val REGISTRATION_STEP = "Registration_Step_"
    }
}
