package tech.zendania.phone.ui

import tech.zendania.phone.presentation.otp.OtpActions
import tech.zendania.phone.presentation.otp.OtpViewModel

internal class OtpScreenOtpScreenBodyClosure1x1x2x1(
    private val viewModel: OtpViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.dispatch(OtpActions.Resend)
    }
}
