/*
 * Sealed effect type with four cases. Only OtpAndRegisterBiometrics carries data, which is the
 * phone number as a plain string.
 */
package tech.zendania.phone.presentation

import tech.zendania.components.presentation.Effect

internal sealed class PhoneNumberEffects : Effect {
    object TakeBiometrics : PhoneNumberEffects()
    data class OtpAndRegisterBiometrics(val phoneNumber: String) : PhoneNumberEffects()
    object AddCard: PhoneNumberEffects()
    object Idle : PhoneNumberEffects()
}
