/*
 * Wraps a flow so that each collect re-collects the source through a filter that passes on only
 * OtpResults values.
 */
package tech.zendania.phone.presentation.otp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OtpProcessFilterFlow(
    private val source: Flow<Any>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(OtpProcessFilterCollector(collector))
    }

}
