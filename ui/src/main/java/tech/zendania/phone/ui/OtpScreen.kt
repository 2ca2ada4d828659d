/*
 * Shows the OTP verification screen and drives it from the OtpViewModel's state stream. OtpScreen
 * reads the state, starts the effect handler, requests a code once and hides the keyboard during
 * loading. OtpScreenBody draws the description, code input, error text and resend row, sending
 * user taps back as OtpActions. ResendCodeButton switches between its label and a spinner
 * according to two loading flags.
 */
package tech.zendania.phone.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import tech.zendania.components.ui.Loading
import tech.zendania.components.ui.OTPElementUI
import tech.zendania.components.ui.PaymentScreen
import tech.zendania.components.ui.ScrollableTopLevelColumn
import tech.zendania.components.ui.theme.disabled
import tech.zendania.phone.presentation.otp.OtpActions
import tech.zendania.phone.presentation.otp.OtpState
import tech.zendania.phone.presentation.otp.OtpViewModel

internal const val FocusDelay = 200L
/**
 * Applied to the resend description label at all times, not only while disabled.
 */
private const val DisabledAlpha = 0.6f

@Composable
fun OtpScreen(destination: (PaymentScreen) -> Unit) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    val viewModel: OtpViewModel = koinViewModel()
    // Until the view model's stream emits, the screen renders a default OtpState().
    val screenState by viewModel.observeState().collectAsState(initial = OtpState())

    // The Unit key makes this block run once while the screen stays in composition. The effect
    // handler is launched as a child coroutine in this scope, and then SendOtp is dispatched a
    // single time.
    LaunchedEffect(Unit) {
        launch(
            block = OtpEffectsHandler(
                viewModel,
                context,
                focusRequester,
                keyboardController,
                destination
            )
        )
        viewModel.dispatch(OtpActions.SendOtp)
    }

    // Drop focus and hide the keyboard while a request is in progress
    LaunchedEffect(screenState.isLoading) {
        if (screenState.isLoading) {
            focusManager.clearFocus(true)
            keyboardController?.hide()
        }
    }

    OtpScreenBody(
        state = screenState,
        viewModel = viewModel,
        focusRequester = focusRequester
    )
}

@Composable
private fun OtpScreenBody(
    state: OtpState,
    viewModel: OtpViewModel,
    focusRequester: FocusRequester,
) {
    Box {
        // Box draws later children on top, so the column below is layered over the Loading
        // indicator.
        if (state.isLoading) {
            Loading()
        }

        ScrollableTopLevelColumn(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(32.dp),
        ) {
            // Tapping the description dispatches EditPhoneNumber. String.format puts
            // state.phoneNumber into the resource's placeholder.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { viewModel.dispatch(OtpActions.EditPhoneNumber) }
                    .padding(top = 4.dp, bottom = 20.dp),
                text = String.format(
                    stringResource(R.string.verification_otp_description),
                    state.phoneNumber,
                ),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
                color = MaterialTheme.colors.onSurface
            )

            // Input is disabled while any request is loading, which matches the focus clearing
            // above.
            OTPElementUI(
                focusRequester = focusRequester,
                enabled = !state.isLoading,
                otpElement = viewModel.otpElement,
                modifier = Modifier.padding(vertical = 10.dp)
            )

            // The error text animates in and out as state.error changes between null and non-null.
            AnimatedVisibility(
                visible = state.error != null,
                content = otpErrorText(state)
            )

            Spacer(Modifier.height(16.dp))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    modifier = Modifier.alpha(DisabledAlpha),
                    text = stringResource(R.string.verification_resend_description),
                    style = MaterialTheme.typography.body1,
                    color = MaterialTheme.colors.onSurface
                )

                Spacer(Modifier.width(8.dp))

                ResendCodeButton(
                    state.isLoading,
                    state.isProcessingResend,
                    OnResendClick(viewModel)
                )
            }
        }
    }
}

/**
 * The button is clickable only when both flags are false. The label and spinner share one centered
 * Box, and each is hidden with alpha rather than removed, so the button keeps its size. For
 * example, isProcessing=false and isSendingNewCode=true gives the label alpha 0 and the spinner
 * alpha 1, with clicks off.
 */
@Composable
private fun ResendCodeButton(
    isProcessing: Boolean,
    isSendingNewCode: Boolean,
    onClick: () -> Unit
) {
    // Clipping comes before clickable so the click ripple is confined to the same small shape as
    // the border.
    Box(
        modifier = Modifier
            .border(1.dp, MaterialTheme.colors.disabled, MaterialTheme.shapes.small)
            .clip(MaterialTheme.shapes.small)
            .clickable(enabled = !isProcessing && !isSendingNewCode, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 4.dp)
                .alpha(
                    when {
                        // isProcessing is checked first, so when both flags are true the label is
                        // dimmed rather than hidden, while the spinner is still shown.
                        isProcessing -> ContentAlpha.disabled
                        isSendingNewCode -> 0f
                        else -> ContentAlpha.high
                    }
                ),
            text = stringResource(R.string.verification_resend),
            style = MaterialTheme.typography.button,
            color = MaterialTheme.colors.onBackground
        )

        CircularProgressIndicator(
            modifier = Modifier
                .size(18.dp)
                .alpha(if (isSendingNewCode) 1f else 0f),
            color = MaterialTheme.colors.onBackground,
            strokeWidth = 1.dp
        )
    }
}
