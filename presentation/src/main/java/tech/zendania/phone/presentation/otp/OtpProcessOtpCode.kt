/*
 * Exposes the view model's otpCode flow as an extension function.
 */
package tech.zendania.phone.presentation.otp

import kotlinx.coroutines.flow.Flow

internal fun OtpViewModel.otpCodeFlow(otp: String): Flow<String> {
    return otpCode
}
