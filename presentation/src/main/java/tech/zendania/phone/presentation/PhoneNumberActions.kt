/*
 * Sealed action type with one case: a phone-number submission that carries no data.
 */
package tech.zendania.phone.presentation

import tech.zendania.components.presentation.Action

internal sealed class PhoneNumberActions : Action {
    object SubmitPhoneNumber : PhoneNumberActions()
}
