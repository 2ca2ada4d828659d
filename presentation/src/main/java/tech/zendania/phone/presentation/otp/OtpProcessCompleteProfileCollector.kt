package tech.zendania.phone.presentation.otp

import kotlinx.coroutines.flow.FlowCollector

internal class OtpProcessCompleteProfileCollector<T>(
    private val down: FlowCollector<OtpResults>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any registration step leads to the complete-profile result.
        down.emit(OtpResults.CompleteProfile)
    }
}
