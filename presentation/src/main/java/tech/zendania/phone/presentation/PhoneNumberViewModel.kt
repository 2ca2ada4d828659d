/*
 * Handles Pay on the phone screen. It reads the typed number as E.164, saves it with its region,
 * then routes by the step cached for that number. Each result is folded into the state: InFlight
 * gives Loading, Error gives Error and the rest give Idle. Each result is also turned into a
 * navigation effect. Any exception in the flow, including an unparsable number, becomes an Error
 * carrying its message.
 */
package tech.zendania.phone.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import tech.zendania.components.presentation.ViewModel
import tech.zendania.components.ui.PhoneNumberController
import tech.zendania.phone.domain.usecase.SavePhoneNumber
import tech.zendania.user.domain.GetUserAuthStateInteractor
import tech.zendania.user.domain.model.RegistrationStep

internal class PhoneNumberViewModel(
    private val getUserAuthState: GetUserAuthStateInteractor,
    private val savePhoneNumber: SavePhoneNumber
) : ViewModel<PhoneNumberActions, PhoneNumberResults, PhoneNumberState, PhoneNumberEffects>(
    initState = PhoneNumberState.Idle
) {

    /**
     * The screen's field writes into this controller, and process reads it on submit.
     */
    val phoneController = PhoneNumberController()

    override suspend fun PhoneNumberActions.process(): Flow<PhoneNumberResults> = when (this) {
        PhoneNumberActions.SubmitPhoneNumber -> flow {
            emit(PhoneNumberResults.InFlight)
            val phoneNumber = phoneController.e164Number()
            savePhoneNumber(phoneNumber, phoneController.region())
            // A number never verified on this device goes to the OTP step.
            emit(
                when (getUserAuthState(phoneNumber)) {
                    null -> PhoneNumberResults.OtpAndRegisterBiometrics(phoneNumber)
                    RegistrationStep.ADD_CARD -> PhoneNumberResults.AddCard
                    else -> PhoneNumberResults.AuthBiometrics
                }
            )
        }.catch { emit(PhoneNumberResults.Error(it)) }
    }

    override fun PhoneNumberState.plus(result: PhoneNumberResults): PhoneNumberState = when (result) {
        // Loading holds until the routing result or an error replaces it.
        PhoneNumberResults.InFlight -> PhoneNumberState.Loading
        is PhoneNumberResults.Error -> PhoneNumberState.Error(result.throwable.message)
        else -> PhoneNumberState.Idle
    }

    /**
     * Every result sends an effect, so InFlight and Error send Idle.
     */
    override fun PhoneNumberResults.effect(): PhoneNumberEffects = when (this) {
        PhoneNumberResults.AuthBiometrics -> PhoneNumberEffects.TakeBiometrics
        is PhoneNumberResults.OtpAndRegisterBiometrics -> PhoneNumberEffects.OtpAndRegisterBiometrics(phoneNumber)
        PhoneNumberResults.AddCard -> PhoneNumberEffects.AddCard
        else -> PhoneNumberEffects.Idle
    }
}
