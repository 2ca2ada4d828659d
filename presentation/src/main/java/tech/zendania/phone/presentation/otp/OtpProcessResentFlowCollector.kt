package tech.zendania.phone.presentation.otp

import kotlinx.coroutines.flow.FlowCollector

internal class OtpProcessResentFlowCollector<T : Any?>(
    private val down: FlowCollector<OtpResults.ResentedCode>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every resent code maps to the same result; the value itself is not used.
        down.emit(OtpResults.ResentedCode)
    }
}
