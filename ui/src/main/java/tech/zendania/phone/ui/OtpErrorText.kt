package tech.zendania.phone.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import tech.zendania.phone.presentation.otp.OtpState

/** The error text under the code field. */
internal fun otpErrorText(
    state: OtpState
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = state.error.orEmpty(),
        style = MaterialTheme.typography.caption,
        color = MaterialTheme.colors.error
    )
}
