/*
 * Adds an extension on a results collector that emits every phone number from the view model as a
 * PhoneNumber result, suspending until that source completes.
 */
package tech.zendania.phone.presentation.otp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class EmitPhoneNumbers(private val viewModel: OtpViewModel) {
    suspend fun FlowCollector<OtpResults>.emitPhoneNumbers() {
        // getPhoneNumber is called anew on each invocation, so every call collects a fresh source.
        val flow: Flow<OtpResults.PhoneNumber> = PhoneNumberMapFlow(viewModel.getPhoneNumber())
        emitAll(flow)
    }
}
