/*
 * Emits the single InFlight result into the given results collector.
 */
package tech.zendania.phone.presentation.otp

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<OtpResults>.emitInFlight() {
    emit(OtpResults.InFlight)
}
