/*
 * Defines the OTP flow's results as a sealed set, so a `when` over them can cover every case.
 */
package tech.zendania.phone.presentation.otp

import tech.zendania.components.presentation.Result

internal sealed interface OtpResults : Result {
    object Idle : OtpResults
    object InFlight : OtpResults
    object ResendInFlight : OtpResults
    object ResentedCode : OtpResults
    /**
     * Carries the raw throwable rather than a display string.
     */
    data class Error(val throwable: Throwable) : OtpResults
    data class PhoneNumber(val phoneNumber: String) : OtpResults
    object RequestFocus : OtpResults
    object ChangePhoneNumber : OtpResults
    object CompleteProfile : OtpResults
}
