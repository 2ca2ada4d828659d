package tech.zendania.phone.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import tech.zendania.components.ui.Error
import tech.zendania.components.ui.Loading
import tech.zendania.components.ui.PaymentScreen
import tech.zendania.components.ui.PhoneNumberCollectionSection
import tech.zendania.components.ui.TotalAmount
import tech.zendania.phone.presentation.PhoneNumberActions
import tech.zendania.phone.presentation.PhoneNumberState
import tech.zendania.phone.presentation.PhoneNumberViewModel

@Composable
fun PhoneScreen(
    destination: (PaymentScreen) -> Unit,
) {
    val vm = koinViewModel<PhoneNumberViewModel>()
    LaunchedEffect(Unit) {
        launch(block = PhoneNumberScreenPhoneScreenClosure1x1(vm, destination))
    }
    val isEnabled by vm.phoneController.isComplete().collectAsState(false)
    val state = vm.observeState().collectAsState(null).value

    Box(modifier = Modifier.fillMaxSize()) {
        when (state) {
            is PhoneNumberState.Error -> Error(state.message)
            PhoneNumberState.Idle -> Unit
            PhoneNumberState.Loading -> Loading()
            else -> Unit
        }
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            PhoneNumberCollectionSection(
                true,
                controller = vm.phoneController,
                titleResId = R.string.phone_number_section,
                onActionClick = {
                    vm.dispatch(PhoneNumberActions.SubmitPhoneNumber)
                },
            )
        }
        TotalAmount(
            modifier = Modifier.align(Alignment.BottomCenter),
            isEnabled = isEnabled,
            onPayClick = {
                vm.dispatch(PhoneNumberActions.SubmitPhoneNumber)
            },
        )
    }

}
