/*
 * Wraps each raw phone-number string in a PhoneNumber result and passes it directly to the wrapped
 * collector.
 */
package tech.zendania.phone.presentation.otp

import kotlinx.coroutines.flow.FlowCollector

internal class PhoneNumberMapCollector(private val downstream: FlowCollector<OtpResults.PhoneNumber>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        downstream.emit(OtpResults.PhoneNumber(value))
    }
}
