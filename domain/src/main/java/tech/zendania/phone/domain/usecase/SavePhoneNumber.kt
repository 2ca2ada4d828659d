/*
 * Passes a phone number and its country code to the repository for saving.
 */
package tech.zendania.phone.domain.usecase

import tech.zendania.phone.domain.PhoneNumberRepository

class SavePhoneNumber(private val repository: PhoneNumberRepository) {
    suspend operator fun invoke(phoneNumber: String?, countryCode: String?) {
        // Null, empty or whitespace-only values in either return silently and skip the save.
        if(phoneNumber.isNullOrBlank() || countryCode.isNullOrBlank())
            return
        repository.savePhoneNumber(phoneNumber, countryCode)
    }
}
