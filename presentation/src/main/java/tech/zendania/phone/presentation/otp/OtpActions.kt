/*
 * Defines the three user intents the OTP screen can send as actions.
 */
package tech.zendania.phone.presentation.otp

import tech.zendania.components.presentation.Action

internal sealed interface OtpActions : Action {
    object SendOtp : OtpActions
    object EditPhoneNumber : OtpActions
    object Resend : OtpActions
}
