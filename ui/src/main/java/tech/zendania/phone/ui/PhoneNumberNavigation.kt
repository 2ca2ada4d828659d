/*
 * Adds the phone-number and OTP destinations to a navigation graph, each keyed by its
 * PaymentScreen route.
 */
package tech.zendania.phone.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import tech.zendania.components.ui.PaymentScreen

internal fun NavGraphBuilder.phoneNumberNavigation(
    onDestination: (PaymentScreen) -> Unit
) {
    composable(PaymentScreen.PhoneNumber.route) {
        // The screen gets onDestination so it can report which PaymentScreen to navigate to next.
        PhoneScreen(onDestination)
    }
}

internal fun NavGraphBuilder.otpNavigation(
    onDestination: (PaymentScreen) -> Unit
) {
    composable(PaymentScreen.Otp.route) {
        OtpScreen(onDestination)
    }
}
