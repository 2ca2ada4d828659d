/*
 * Logs a verification failure's stack trace, then emits it as an Error result.
 */
package tech.zendania.phone.presentation.otp

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<OtpResults>.emitVerifyError(e: Throwable) {
    e.printStackTrace()
    emit(OtpResults.Error(e))
}
