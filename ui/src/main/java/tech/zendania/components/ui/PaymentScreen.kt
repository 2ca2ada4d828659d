package tech.zendania.components.ui

/** The screens of the payment flow; those outside this feature are handed back to the caller. */
sealed class PaymentScreen(val route: String) {
    object PhoneNumber : PaymentScreen("phone_number")
    object Otp : PaymentScreen("otp")
    object Biometrics : PaymentScreen("biometrics")
    object AddCard : PaymentScreen("add_card")
}
