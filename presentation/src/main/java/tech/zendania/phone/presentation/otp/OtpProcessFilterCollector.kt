/*
 * Forwards only values that are OtpResults to the downstream collector and silently drops any
 * other value.
 */
package tech.zendania.phone.presentation.otp

import kotlinx.coroutines.flow.FlowCollector

internal class OtpProcessFilterCollector<T>(
    private val down: FlowCollector<Any>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (value) {
            is OtpResults -> down.emit(value)
        }
    }
}
