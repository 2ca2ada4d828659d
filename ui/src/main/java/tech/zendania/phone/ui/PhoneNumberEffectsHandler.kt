/*
 * Maps phone-number view model side effects onto the navigation callback: biometrics, card entry,
 * or the OTP screen for the OTP-and-register-biometrics case, while Idle does nothing. The
 * collection suspends until the stream ends, so callers launch it as its own coroutine.
 */
package tech.zendania.phone.ui

import kotlinx.coroutines.CoroutineScope
import tech.zendania.components.ui.PaymentScreen
import tech.zendania.phone.presentation.PhoneNumberEffects
import tech.zendania.phone.presentation.PhoneNumberViewModel

internal class PhoneNumberEffectsHandler(
    private val viewModel: PhoneNumberViewModel,
    private val destination: (PaymentScreen) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.observeSideEffect().collect {
            when (it) {
                is PhoneNumberEffects.TakeBiometrics -> {
                    destination(PaymentScreen.Biometrics)
                }

                PhoneNumberEffects.Idle -> Unit
                is PhoneNumberEffects.AddCard -> {
                    destination(PaymentScreen.AddCard)
                }

                is PhoneNumberEffects.OtpAndRegisterBiometrics -> {
                    destination(PaymentScreen.Otp)
                }
            }
        }
    }
}
