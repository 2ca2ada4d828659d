/*
 * Drives MainActivity under Robolectric through its Compose UI, against an OtpServer on port 8089
 * that answers COMPLETE_PROFILE for a right code. Each test starts a fresh server. Afterwards it
 * stops both the server and Koin, so the next activity's onCreate builds its modules again.
 * Helpers type a number and press Pay, wait until the server holds a code for it, or wait for the
 * activity to finish and read its "destination" extra. The tests cover the phone screen, routing
 * by the step already saved in UserCache, and the OTP screen's verify, error, resend and back
 * paths.
 */
package tech.zendania.phone.ui

import OtpServer
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tech.zendania.user.data.local.UserCache
import tech.zendania.user.domain.model.RegistrationStep

/** MainActivity launched as Android would, against the OTP server stand-in on the base_url port. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The rule launches MainActivity before startServer runs, so nothing may reach the server
     * during onCreate.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private lateinit var server: OtpServer
    /**
     * The E.164 form expected from the "650 253 0000" typed by submitNumber; server codes and
     * cache keys are looked up under this string.
     */
    private val number = "+16502530000"

    @Before
    fun startServer() {
        // Port 8089 must be base_url's port, which aFailedResendShowsTheErrorAndEndsItsSpinner
        // relies on. The step is what a right code answers, so verified numbers end at biometrics
        // with COMPLETE_PROFILE stored.
        server = OtpServer(8089, "COMPLETE_PROFILE")
        server.start()
    }

    @After
    fun stop() {
        server.stop()
        // MainActivity starts Koin only when none is running, so without this the next test's
        // activity would reuse the objects built for this one.
        stopKoin()
    }

    /** Lets the main looper run, for what HTTP answers resume there, until the condition holds. */
    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(10_000) {
        // Idling inside the condition lets Compose and the main looper run posted work between
        // polls; after 10 000 ms waitUntil fails the test.
        rule.waitForIdle()
        condition()
    }

    private fun shows(text: String, substring: Boolean = false) =
        rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    /**
     * Only routes outside the nav graph finish the activity, so this waits for that and returns
     * null when no extra was set.
     */
    private fun destination(): String? {
        waitFor { rule.activity.isFinishing }
        return shadowOf(rule.activity).resultIntent.getStringExtra("destination")
    }

    private fun submitNumber() {
        rule.onNodeWithTag("phone_number").performTextInput("650 253 0000")
        rule.onNodeWithText("Pay").performClick()
    }

    private fun openOtpScreen() {
        submitNumber()
        // Only the server's send handler stores a code, so a non-null code means the app's send
        // request reached it.
        waitFor { server.code(number) != null }
    }

    // Phone number

    @Test
    fun startShowsThePhoneNumberScreen() {
        // Checks that the manifest makes MainActivity the launcher activity.
        val launcher = rule.activity.packageManager.getLaunchIntentForPackage(rule.activity.packageName)
        assertEquals(MainActivity::class.java.name, launcher?.component?.className)
        rule.onNodeWithText("Phone number").assertExists()
        rule.onNodeWithText("Pay").assertIsNotEnabled()
    }

    @Test
    fun payStaysDisabledUntilTheNumberIsValid() {
        // "650 253" is too short to be valid; appending "0000" makes a full number, which enables
        // Pay.
        rule.onNodeWithTag("phone_number").performTextInput("650 253")
        rule.onNodeWithText("Pay").assertIsNotEnabled()
        rule.onNodeWithTag("phone_number").performTextInput("0000")
        rule.onNodeWithText("Pay").assertIsEnabled()
    }

    @Test
    fun aNumberNeverVerifiedHereGoesToTheOtpScreen() {
        openOtpScreen()
        waitFor { shows("Enter the code we sent to $number") }
    }

    private fun submitNumberVerifiedHereAt(step: RegistrationStep): String? {
        // Seeds the cache as if the number had been verified on this device, so the view model
        // routes without the OTP screen.
        GlobalContext.get().get<UserCache>().saveRegistrationStep(number, step)
        submitNumber()
        return destination()
    }

    @Test
    fun aNumberVerifiedHereAtAddCardGoesToAddCard() {
        assertEquals("add_card", submitNumberVerifiedHereAt(RegistrationStep.ADD_CARD))
    }

    @Test
    fun aNumberVerifiedHereAtAnotherStepGoesToBiometrics() {
        // COMPLETE_PROFILE falls into the view model's else branch, which leads to biometrics.
        assertEquals("biometrics", submitNumberVerifiedHereAt(RegistrationStep.COMPLETE_PROFILE))
    }

    // OTP

    @Test
    fun theRightCodeIsVerifiedAndStoredThenBiometrics() {
        openOtpScreen()
        // runCatching turns a failed focus assertion into false, so the wait retries until the OTP
        // field has focus.
        waitFor { runCatching { rule.onNodeWithTag("otp").assertIsFocused() }.isSuccess }
        rule.onNodeWithTag("otp").performTextInput(server.code(number))
        assertEquals("biometrics", destination())
        assertEquals(RegistrationStep.COMPLETE_PROFILE, GlobalContext.get().get<UserCache>().getRegistrationStep(number))
    }

    @Test
    fun onlyACompleteWrongCodeShowsTheErrorAndTheFieldStaysUsable() {
        openOtpScreen()
        // Picks a six-digit code that differs from the real one.
        val wrong = if (server.code(number) == "000000") "111111" else "000000"
        rule.onNodeWithTag("otp").performTextInput(wrong.take(5))
        // Five digits leave the field incomplete; the pause gives any wrongly sent request time to
        // come back.
        Thread.sleep(500) // time for the server's answer, were a part of the code sent
        assertFalse(shows("Wrong code", substring = true))
        rule.onNodeWithTag("otp").performTextInput(wrong.takeLast(1))
        // The sixth digit completes the code; the 400 answer's body carries "Wrong code", looked
        // for as a substring of the shown message.
        waitFor { shows("Wrong code", substring = true) }
        rule.onNodeWithTag("otp").assertIsEnabled()
    }

    @Test
    fun resendSendsTheCodeAgainAndSaysSo() {
        openOtpScreen()
        rule.onNodeWithText("Resend").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "A new code was sent" }
    }

    @Test
    fun aFailedResendShowsTheErrorAndEndsItsSpinner() {
        openOtpScreen()
        // With the server down the resend request cannot connect; the shown error is expected to
        // name port 8089, and an enabled Resend means the spinner ended.
        server.stop()
        rule.onNodeWithText("Resend").performClick()
        waitFor { shows("8089", substring = true) }
        rule.onNodeWithText("Resend").assertIsEnabled()
    }

    @Test
    fun aTapOnTheNumberGoesBackToThePhoneScreen() {
        openOtpScreen()
        waitFor { !shows("Phone number") }
        rule.onNodeWithText("Enter the code we sent to $number").performClick()
        waitFor { shows("Phone number") }
    }
}
