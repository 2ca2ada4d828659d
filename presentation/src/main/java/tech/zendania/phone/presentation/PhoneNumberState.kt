/*
 * Public sealed state type with three cases, unlike the internal action, effect and result types.
 */
package tech.zendania.phone.presentation

import tech.zendania.components.presentation.InfiniteState

sealed class PhoneNumberState : InfiniteState {
    object Loading : PhoneNumberState()
    object Idle : PhoneNumberState()
    data class Error(val message: String?) : PhoneNumberState()
}
