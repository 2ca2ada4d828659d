/*
 * Reports an upstream failure by printing its stack trace, then emitting it downstream as an Error
 * result.
 */
package tech.zendania.phone.presentation.otp

import kotlinx.coroutines.flow.FlowCollector

internal class ErrorOnCatch {
    suspend fun FlowCollector<OtpResults>.emitError(cause: Throwable) {
        cause.printStackTrace()
        emit(OtpResults.Error(cause))
    }
}
