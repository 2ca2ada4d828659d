/*
 * Emits one RequestFocus result. OtpProcessFlow calls it from onStart, so it comes before all
 * other results.
 */
package tech.zendania.phone.presentation.otp

import kotlinx.coroutines.flow.FlowCollector

internal class RequestFocusOnStart {
    suspend fun FlowCollector<OtpResults>.emitRequestFocus() {
        emit(OtpResults.RequestFocus)
    }
}
