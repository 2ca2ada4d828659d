/*
 * Emits one ResendInFlight result into the receiving collector, which the extension receiver
 * supplies.
 */
package tech.zendania.phone.presentation.otp

import kotlinx.coroutines.flow.FlowCollector

internal class ResendOnStart {
    suspend fun FlowCollector<OtpResults>.emitResendInFlight() {
        emit(OtpResults.ResendInFlight)
    }
}
