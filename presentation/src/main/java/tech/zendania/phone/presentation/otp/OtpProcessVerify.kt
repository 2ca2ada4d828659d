/*
 * Delegates verification to the view model's verifyOtp, passing a null otp as an empty string.
 */
package tech.zendania.phone.presentation.otp

import kotlinx.coroutines.flow.Flow
import tech.zendania.user.domain.model.RegistrationStep

internal fun OtpViewModel.verifyFlow(otp: String?, phone: String): Flow<RegistrationStep> {
    return verifyOtp(otp ?: "", phone)
}
