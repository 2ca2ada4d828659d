package tech.zendania.phone.presentation.otp

import kotlinx.coroutines.flow.FlowCollector

internal class CompleteProfileCollector(
    private val downstream: FlowCollector<OtpResults.CompleteProfile>
) : FlowCollector<OtpResults> {
    override suspend fun emit(value: OtpResults) {
        // Only complete-profile results are passed on; the others are dropped.
        if (value is OtpResults.CompleteProfile) downstream.emit(value)
    }
}
