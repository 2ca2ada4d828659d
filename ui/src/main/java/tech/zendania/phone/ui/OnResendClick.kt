/*
 * Wraps the OTP view model as a no-argument callback that dispatches Resend on each call.
 */
package tech.zendania.phone.ui

import tech.zendania.phone.presentation.otp.OtpActions
import tech.zendania.phone.presentation.otp.OtpViewModel

internal class OnResendClick(
    private val viewModel: OtpViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.dispatch(OtpActions.Resend)
    }
}
