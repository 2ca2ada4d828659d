package tech.zendania.phone.presentation.otp

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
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
    private val verifyOtp: VerifyOtp,
    private val sendOtp: SendOtp,
    private val getPhoneNumber: GetPhoneNumber
) : ViewModel<OtpActions, OtpResults, OtpState, OtpEffects>(initState = OtpState()) {

    val otpElement: OTPElement = OTPElement(
        IdentifierSpec("Otp"),
        OTPController(length = 6)
    )

    /**
     * Holds the first field's value and stays null until the field reports one. Lazily starts
     * collecting on first use and then keeps the latest code.
     */
    private val otpCode: StateFlow<String?> = otpElement.getFormFieldValueFlow()
        .map { fields -> fields.firstOrNull()?.second?.value }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    override suspend fun OtpActions.process(): Flow<OtpResults> {
        // In SendOtp, the later onStart runs first, so PhoneNumber is emitted before InFlight.
        // Every later otpCode value starts another verification, and flatMapMerge runs them
        // concurrently. filterIsInstance narrows the fold results back to OtpResults.
        return when (this) {
            is OtpActions.SendOtp -> {
                // After the code is sent, wait for an entered OTP and verify it.
                sendOtp()
                    .flatMapMerge { otpCode }
                    .filter { it != null }
                    .flatMapMerge { code ->
                        verifyOtp(code!!).map { result ->
                            result.fold(
                                onSuccess = { OtpResults.CompleteProfile },
                                onFailure = { OtpResults.Error(it) }
                            )
                        }
                    }
                    .filterIsInstance<OtpResults>()
                    .onStart { emit(OtpResults.InFlight) }
                    .onStart { emit(OtpResults.PhoneNumber(getPhoneNumber())) }
                    .catch { emit(OtpResults.Error(it)) }
            }
            is OtpActions.Resend -> {
                sendOtp()
                    .map { result ->
                        result.fold(
                            onSuccess = { OtpResults.ResentedCode },
                            onFailure = { OtpResults.Error(it) }
                        )
                    }
                    .filterIsInstance<OtpResults>()
                    .onStart { emit(OtpResults.ResendInFlight) }
                    .catch { emit(OtpResults.Error(it)) }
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
        is OtpResults.PhoneNumber -> copy(phoneNumber = phoneNumber)
        is OtpResults.Error -> copy(inFlight = false, errorMessage = result.throwable.message)
        // A new attempt clears the previous error message.
        OtpResults.InFlight -> copy(inFlight = true, errorMessage = null)
        // Resend progress is tracked apart from inFlight, so a resend never sets the verify
        // spinner.
        OtpResults.ResendInFlight -> copy(resendInFlight = true)
        OtpResults.ResentedCode -> copy(resendInFlight = false)
        else -> copy(inFlight = false, resendInFlight = false, errorMessage = null)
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
