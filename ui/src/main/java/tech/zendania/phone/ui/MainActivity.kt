/*
 * Hosts the phone-number and OTP screens in one NavHost. It starts Koin only when no global
 * instance exists. The screens report their next screen through onDestination. Routes in this
 * graph are navigated to. Any other route, such as biometrics or add_card, is returned with
 * RESULT_OK in the "destination" extra, and the activity finishes.
 */
package tech.zendania.phone.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import tech.zendania.components.di.ComponentsDI
import tech.zendania.components.ui.PaymentScreen
import tech.zendania.phone.data.di.PhoneNumberDataDI
import tech.zendania.phone.domain.di.PhoneNumberDomainDI
import tech.zendania.phone.presentation.di.PhoneNumberPresentationDI
import tech.zendania.user.data.di.UserDataDI
import tech.zendania.user.domain.di.UserDomainDI

/**
 * The phone-number and OTP screens. A screen outside them goes back to the caller as the result,
 * its route in the extra "destination".
 */
class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starting Koin a second time throws, which a recreated activity would otherwise do.
        if (GlobalContext.getOrNull() == null) {
            startKoin {
                // The application context, not the activity, goes into singletons such as
                // EncryptedDataStore.
                androidContext(applicationContext)
                modules(
                    ComponentsDI.module,
                    PhoneNumberDataDI.module,
                    PhoneNumberDomainDI.module,
                    PhoneNumberPresentationDI.module,
                    UserDataDI.module,
                    UserDomainDI.module
                )
            }
        }
        setContent {
            val navController = rememberNavController()
            val onDestination: (PaymentScreen) -> Unit = { screen ->
                if (navController.graph.findNode(screen.route) != null) {
                    navController.navigate(screen.route)
                } else {
                    // For example, PaymentScreen.AddCard returns "add_card".
                    setResult(RESULT_OK, Intent().putExtra("destination", screen.route))
                    finish()
                }
            }
            MaterialTheme {
                Surface(Modifier.fillMaxSize()) {
                    // The flow always opens on the phone_number route.
                    NavHost(navController, startDestination = PaymentScreen.PhoneNumber.route) {
                        phoneNumberNavigation(onDestination)
                        otpNavigation(onDestination)
                    }
                }
            }
        }
    }
}
