/*
 * Turns OTP view model side effects into UI work and runs as a suspend function of a coroutine
 * scope. A resend success shows a short toast, a focus request focuses the code field and opens
 * the keyboard, and three effects call the navigation callback with a screen. Effects are handled
 * one at a time in arrival order.
 */
package tech.zendania.phone.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import tech.zendania.components.ui.PaymentScreen
import tech.zendania.phone.presentation.otp.OtpEffects
import tech.zendania.phone.presentation.otp.OtpViewModel

internal class OtpEffectsHandler(
    private val viewModel: OtpViewModel,
    private val context: Context,
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val destination: (PaymentScreen) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the effect stream ends, so a later effect waits until the current branch
        // returns, including the focus delay.
        viewModel.observeSideEffect().collect { effects ->
            when (effects) {
                OtpEffects.ShowSuccessResend -> Toast.makeText(
                    context,
                    context.resources.getString(R.string.verification_code_sent),
                    Toast.LENGTH_SHORT
                ).show()

                OtpEffects.RequestOtpFocus -> {
                    // Short pause before focusing the OTP field and showing the keyboard
                    delay(FocusDelay)
                    focusRequester.requestFocus()
                    // When the controller is null, focus is still requested but no keyboard is
                    // shown.
                    keyboardController?.show()
                }

                OtpEffects.TakeBiometrics -> destination(PaymentScreen.Biometrics)
                OtpEffects.ChangePhoneNumber -> destination(PaymentScreen.PhoneNumber)
                OtpEffects.AddCard -> destination(PaymentScreen.AddCard)
                OtpEffects.Idle -> Unit
            }
        }
    }
}
