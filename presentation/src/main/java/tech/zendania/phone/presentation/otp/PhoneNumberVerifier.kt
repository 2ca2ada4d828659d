package tech.zendania.phone.presentation.otp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Verifies the code for the number with the server; the step it answers becomes CompleteProfile.
 */
internal fun phoneNumberVerifier(viewModel: OtpViewModel, otp: String, phoneNumber: String): Flow<OtpResults> =
    flow {
        viewModel.verifyFlow(otp, phoneNumber).collect(OtpProcessCompleteProfileCollector(this))
    }
