/*
 * Builds the phone number entry screen from a Koin-provided view model. An effects handler started
 * on entry sends navigation effects to the caller's callback. The state flow chooses an error
 * view, a loading view or nothing. The phone section and the total-amount button both dispatch the
 * same submit action, and the button is enabled only when the phone controller reports a complete
 * number.
 */
package tech.zendania.phone.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import tech.zendania.components.ui.Error
import tech.zendania.components.ui.Loading
import tech.zendania.components.ui.PaymentScreen
import tech.zendania.components.ui.PhoneNumberCollectionSection
import tech.zendania.components.ui.TotalAmount
import tech.zendania.phone.R
import tech.zendania.phone.presentation.PhoneNumberActions
import tech.zendania.phone.presentation.PhoneNumberState
import tech.zendania.phone.presentation.PhoneNumberViewModel

@Composable
fun PhoneScreen(destination: (screen: PaymentScreen) -> Unit) {

    val phoneNumberViewModel: PhoneNumberViewModel = koinViewModel()

    // Runs once per composition entry and forwards view model effects to the navigation callback
    LaunchedEffect(Unit) {
        launch(block = PhoneNumberEffectsHandler(phoneNumberViewModel, destination))
    }

    // Starts as false, so the button stays disabled until the controller's flow reports a complete
    // number.
    val isEnabled by phoneNumberViewModel.phoneController.isComplete()
        .collectAsState(initial = false)

    val viewState: PhoneNumberState by phoneNumberViewModel.observeState()
        .collectAsState(initial = PhoneNumberState.Idle)

    // Children stack in order, so the error or loading view is drawn beneath the form column and
    // the bottom-aligned button.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // A delegated property can't be smart cast, so the local val is needed to reach Error's
        // message; Idle and other states draw nothing.
        when (val curViewState = viewState) {
            is PhoneNumberState.Idle -> {}
            is PhoneNumberState.Error -> Error(message = curViewState.message)
            is PhoneNumberState.Loading -> Loading()
            else -> {}
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Visible is fixed to true, so the section shows in every state.
            PhoneNumberCollectionSection(
                visible = true,
                viewModel = phoneNumberViewModel.phoneController,
                sectionName = stringResource(R.string.phone_number_section)
            ) {
                phoneNumberViewModel.dispatch(PhoneNumberActions.SubmitPhoneNumber)
            }
        }
        TotalAmount(
            modifier = Modifier.align(Alignment.BottomCenter),
            isEnabled = isEnabled
        ) {
            phoneNumberViewModel.dispatch(PhoneNumberActions.SubmitPhoneNumber)
        }
    }
}
