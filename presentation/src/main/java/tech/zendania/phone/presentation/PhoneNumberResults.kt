/*
 * Sealed result type with five cases, two of which carry data.
 */
package tech.zendania.phone.presentation

import tech.zendania.components.presentation.Result

internal sealed class PhoneNumberResults : Result {
    object AuthBiometrics :  PhoneNumberResults()
    data class OtpAndRegisterBiometrics(val phoneNumber: String) : PhoneNumberResults()
    object AddCard: PhoneNumberResults()
    object InFlight : PhoneNumberResults()
    /**
     * Keeps the whole Throwable, unlike PhoneNumberState.Error, which holds only a nullable
     * message.
     */
    data class Error(val throwable: Throwable) : PhoneNumberResults()
}
