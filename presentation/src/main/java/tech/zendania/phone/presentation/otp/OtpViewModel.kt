package tech.zendania.phone.presentation.otp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

import tech.zendania.components.presentation.ViewModel
import tech.zendania.components.ui.IdentifierSpec
import tech.zendania.components.ui.OTPController
import tech.zendania.components.ui.OTPElement
import tech.zendania.phone.domain.usecase.GetPhoneNumber
import tech.zendania.phone.domain.usecase.SendOtp
import tech.zendania.user.domain.VerifyOtp

internal class OtpViewModel(
    val verifyOtp: VerifyOtp,
    val sendOtp: SendOtp,
    val getPhoneNumber: GetPhoneNumber
) : ViewModel<OtpActions, OtpResults, OtpState, OtpEffects>(initState = OtpState()) {

    val otpElement: OTPElement = OTPElement(
        IdentifierSpec("Otp"),
        OTPController(length = 6)
    )

    /**
     * Gives the first field's value each time it is complete. Lazily starts collecting on first
     * use and then keeps the latest code.
     */
    val otpCode: Flow<String> = flow { otpElement.getFormFieldValueFlow().collect(FirstCompleteValueCollector(this)) }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)
        .filterNotNull()

    override suspend fun OtpActions.process(): Flow<OtpResults> {
        // In SendOtp, PhoneNumber is emitted first. Every later complete otpCode starts another
        // verification, with its own InFlight, and flatMapMerge runs them concurrently.
        return when (this) {
            is OtpActions.SendOtp -> {
                // After the code is sent, focus the field, wait for an entered OTP and verify it.
                StringMapFlow(sendOtp())
                    .flatMapMerge { sent ->
                        otpCodeFlow(sent)
                            .flatMapMerge { code ->
                                OtpProcessFlow(this@OtpViewModel)(code).onStart { emitInFlight() }
                            }
                            .onStart { RequestFocusOnStart().run { emitRequestFocus() } }
                    }
                    .onStart { EmitPhoneNumbers(this@OtpViewModel).run { emitPhoneNumbers() } }
                    .catch { emitProcessError(it) }
            }
            is OtpActions.Resend -> {
                OtpProcessResentFlow(StringMapFlow(sendOtp()))
                    .onStart<OtpResults> { ResendOnStart().run { emitResendInFlight() } }
                    .catch { emitProcessError(it) }
            }
            OtpActions.EditPhoneNumber -> flowOf(OtpResults.ChangePhoneNumber)
        }
    }

    override fun OtpState.plus(
        result: OtpResults
    ): OtpState = when (result) {
        // These results change no state; they exist only to produce effects.
        OtpResults.ChangePhoneNumber,
        OtpResults.Idle,
        OtpResults.RequestFocus -> this
        is OtpResults.PhoneNumber -> copy(phoneNumber = result.phoneNumber)
        is OtpResults.Error -> copy(isLoading = false, isProcessingResend = false, error = result.throwable.message)
        // A new attempt clears the previous error message.
        OtpResults.InFlight -> copy(isLoading = true, error = null)
        // Resend progress is tracked apart from isLoading, so a resend never sets the verify
        // spinner.
        OtpResults.ResendInFlight -> copy(isProcessingResend = true)
        OtpResults.ResentedCode -> copy(isProcessingResend = false)
        else -> copy(isLoading = false, isProcessingResend = false, error = null)
    }

    /**
     * Results with no one-off action map to Idle.
     */
    override fun OtpResults.effect(): OtpEffects = when (this) {
        OtpResults.ChangePhoneNumber -> OtpEffects.ChangePhoneNumber
        OtpResults.RequestFocus -> OtpEffects.RequestOtpFocus
        OtpResults.ResentedCode -> OtpEffects.ShowSuccessResend
        OtpResults.CompleteProfile -> OtpEffects.TakeBiometrics
        else -> OtpEffects.Idle
    }
}
