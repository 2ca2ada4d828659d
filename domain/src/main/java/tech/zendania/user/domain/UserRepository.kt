/*
 * verifyOtp returns a cold flow and needs no coroutine to call; getRegistrationStep gives null for
 * a number never stored.
 */
package tech.zendania.user.domain

import kotlinx.coroutines.flow.Flow
import tech.zendania.user.domain.model.RegistrationStep

interface UserRepository {
    fun verifyOtp(otp: String, phoneNumber: String): Flow<RegistrationStep>
    suspend fun getRegistrationStep(phoneNumber: String): RegistrationStep?
}
