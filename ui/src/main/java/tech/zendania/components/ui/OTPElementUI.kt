/*
 * Draws the OTP field bound to an OTPController. It shows fieldValue and sends each edit back
 * through onValueChanged, which keeps at most length digits, so the field never shows more. The
 * caller gives the focus requester that focuses it and the flag that enables it.
 * ScrollableTopLevelColumn is a centred column that scrolls vertically.
 */
package tech.zendania.components.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType

@Composable
fun OTPElementUI(
    focusRequester: FocusRequester,
    enabled: Boolean,
    otpElement: OTPElement,
    modifier: Modifier = Modifier
) {
    // Collecting the StateFlow recomposes the field on each filtered change.
    val code by otpElement.controller.fieldValue.collectAsState()
    OutlinedTextField(
        value = code,
        onValueChange = otpElement.controller::onValueChanged,
        modifier = modifier.focusRequester(focusRequester).testTag("otp"),
        enabled = enabled,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
    )
}

@Composable
fun ScrollableTopLevelColumn(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content
    )
}
