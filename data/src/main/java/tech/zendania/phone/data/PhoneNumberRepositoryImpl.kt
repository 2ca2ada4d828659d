/*
 * Keeps the phone number and its country code in local caches, and sends codes over HTTP. The get
 * functions emit at most one value and none when the cache is empty. As a result, sendOtp makes no
 * request while no number is saved.
 */
package tech.zendania.phone.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import tech.zendania.phone.data.http.PhoneNumberHttp
import tech.zendania.phone.data.local.CountryCache
import tech.zendania.phone.data.local.PhoneNumberCache
import tech.zendania.phone.domain.PhoneNumberRepository

class PhoneNumberRepositoryImpl(
    private val http: PhoneNumberHttp,
    private val phoneNumberCache: PhoneNumberCache,
    private val countryCache: CountryCache
) : PhoneNumberRepository {

    /** Sends a code to the saved number and emits that number. */
    override suspend fun sendOtp(): Flow<String> = getPhoneNumber().onEach { http.sendOtp(it) }

    override suspend fun savePhoneNumber(phoneNumber: String) = phoneNumberCache.savePhoneNumber(phoneNumber)

    override suspend fun savePhoneNumber(phoneNumber: String, countryCode: String) {
        phoneNumberCache.savePhoneNumber(phoneNumber)
        countryCache.saveCountryCode(countryCode)
    }

    /**
     * A null cache read completes the flow empty instead of emitting null.
     */
    override suspend fun getPhoneNumber(): Flow<String> = flow { phoneNumberCache.getPhoneNumber()?.let { emit(it) } }

    override suspend fun getCurrentCountry(): Flow<String> = flow { countryCache.getCountryCode()?.let { emit(it) } }
}
