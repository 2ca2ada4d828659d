package tech.zendania.phone.presentation.otp

import kotlinx.coroutines.flow.FlowCollector
import tech.zendania.user.domain.model.RegistrationStep

internal class OtpProcessCompleteProfileCollector<T>(
    private val down: FlowCollector<OtpResults>
) : FlowCollector<T> {
    /**
     * A null or non-RegistrationStep value makes the cast throw, so nothing is emitted.
     */
    override suspend fun emit(value: T) {
        // Any registration step leads to the complete-profile result.
        value as RegistrationStep
        down.emit(OtpResults.CompleteProfile)
    }
}
