/*
 * Lists the OTP screen's one-off effects as singleton objects that carry no data, so each compares
 * by identity.
 */
package tech.zendania.phone.presentation.otp

import tech.zendania.components.presentation.Effect

internal sealed interface OtpEffects : Effect {
    object TakeBiometrics : OtpEffects
    object AddCard : OtpEffects
    object ChangePhoneNumber : OtpEffects
    object ShowSuccessResend : OtpEffects
    object RequestOtpFocus : OtpEffects
    object Idle : OtpEffects
}
