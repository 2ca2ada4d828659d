/*
 * Returns a cold flow: each collection collects the string source through a
 * PhoneNumberMapCollector, so every string arrives downstream as a PhoneNumber result.
 */
package tech.zendania.phone.presentation.otp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PhoneNumberMapFlow(private val source: Flow<String>) : Flow<OtpResults.PhoneNumber> {
    override suspend fun collect(collector: FlowCollector<OtpResults.PhoneNumber>) {
        source.collect(PhoneNumberMapCollector(collector))
    }
}
