/*
 * The phone-entry section and the Pay button. The section draws nothing while hidden. Its field
 * writes text straight into the controller's phoneNumber, and completeness comes from the
 * controller's isComplete flow. The keyboard's Done key runs onAction only for a complete number.
 * TotalAmount is the Pay button, enabled as the caller says.
 */
package tech.zendania.components.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import tech.zendania.phone.R

/** The titled phone-number field; its keyboard action runs [onAction] once the number is complete. */
@Composable
fun PhoneNumberCollectionSection(
    visible: Boolean,
    viewModel: PhoneNumberController,
    sectionName: String,
    onAction: () -> Unit
) {
    // Returning early also skips collecting the controller's flows while hidden.
    if (!visible) return
    val phoneNumber by viewModel.phoneNumber.collectAsState()
    // Starts at false, so Done does nothing until the first validity check arrives; each keystroke
    // is parsed again.
    val isComplete by viewModel.isComplete().collectAsState(initial = false)
    Column(Modifier.padding(16.dp)) {
        Text(text = sectionName, style = MaterialTheme.typography.h6)
        // The "phone_number" tag is how the field is found by tag.
        TextField(
            value = phoneNumber,
            onValueChange = { viewModel.phoneNumber.value = it },
            modifier = Modifier.fillMaxWidth().testTag("phone_number"),
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { if (isComplete) onAction() })
        )
    }
}

/** The Pay button at the foot of the payment screens. */
@Composable
fun TotalAmount(modifier: Modifier = Modifier, isEnabled: Boolean, onPayClick: () -> Unit) {
    // Labelled from R.string.pay; isEnabled alone decides whether a tap reaches onPayClick.
    Button(onClick = onPayClick, enabled = isEnabled, modifier = modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.pay))
    }
}
