package tech.zendania.phone.presentation.otp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each upstream value to a String before passing it to the collector.
class StringMapFlow(
    private val upstream: Flow<Any?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Every collect call collects upstream again, running in the caller's coroutine.
        upstream.collect(MapCollector(collector))
    }
}
