/*
 * Turns a string flow into one ResentedCode result for each emitted string, ignoring its content;
 * each collect re-collects the source.
 */
package tech.zendania.phone.presentation.otp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OtpProcessResentFlow(private val source: Flow<String>) :
    Flow<OtpResults.ResentedCode> {
    override suspend fun collect(collector: FlowCollector<OtpResults.ResentedCode>) {
        source.collect(OtpProcessResentFlowCollector(collector))
    }
}
