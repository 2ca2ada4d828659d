/*
 * Passes straight to the repository; no request is sent until the returned flow is collected.
 */
package tech.zendania.user.domain

import kotlinx.coroutines.flow.Flow
import tech.zendania.user.domain.model.RegistrationStep

class VerifyOtp(private val repository: UserRepository) {
    operator fun invoke(otp: String, phoneNumber: String): Flow<RegistrationStep> =
        repository.verifyOtp(otp, phoneNumber)
}
