/*
 * Adapts a flow of OTP results into a flow of complete-profile results. Each collection collects
 * the source through a CompleteProfileCollector that wraps the downstream collector.
 */
package tech.zendania.phone.presentation.otp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CompleteProfileFlow(private val source: Flow<OtpResults>) : Flow<OtpResults.CompleteProfile> {
    override suspend fun collect(collector: FlowCollector<OtpResults.CompleteProfile>) {
        source.collect(CompleteProfileCollector(collector))
    }
}
