/*
 * Immutable OTP screen state; the defaults describe a screen with no phone number, no loading and
 * no error.
 */
package tech.zendania.phone.presentation.otp

import tech.zendania.components.presentation.InfiniteState

internal data class OtpState(
    val phoneNumber: String = "",
    val isLoading: Boolean = false,
    val isProcessingResend: Boolean = false,
    val error: String? = null
) : InfiniteState
