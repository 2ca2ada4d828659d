/*
 * Declares suspending operations for sending an OTP and for saving or reading the phone number and
 * current country.
 */
package tech.zendania.phone.domain

import kotlinx.coroutines.flow.Flow

interface PhoneNumberRepository {
    suspend fun sendOtp(): Flow<String>
    suspend fun savePhoneNumber(phoneNumber: String): Unit
    /**
     * This overload also stores a country code alongside the number.
     */
    suspend fun savePhoneNumber(phoneNumber: String, countryCode: String): Unit
    suspend fun getPhoneNumber(): Flow<String>
    suspend fun getCurrentCountry(): Flow<String>
}
