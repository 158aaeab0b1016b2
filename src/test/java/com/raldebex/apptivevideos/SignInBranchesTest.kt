/*
 * Exercises login paths beyond the plain success. Each test registers numbers on the test server
 * and builds a fresh LoginActivity, which moves from the number step (firstStep) to the OTP step
 * (secondStep). One test uses a number bound to another device, which must ask before sending any
 * OTP and then supports resend and back. Another taps while offline and expects the retry dialog
 * to repeat the same request once the network returns. A third covers refusals for an unknown
 * number, an inactive account and a wrong OTP, each shown as an alert. The last opens the sign-up
 * link.
 */
package com.raldebex.apptivevideos

import android.app.AlertDialog
import android.net.ConnectivityManager
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.chaos.view.PinView
import com.raldebex.apptivevideos.ui.main.view.LoginActivity
import com.raldebex.apptivevideos.ui.main.view.SignupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SignInBranchesTest {
    @Test
    fun anotherDevicesNumberAsksFirstThenResendAndBack() {
        TestServer.register("9800000100", "6")
        // The number is bound to another device, so the login request is expected to ask before
        // going on.
        TestServer.bindElsewhere("9800000100")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.userPhone).setText("9800000100")
        login.findViewById<Button>(R.id.btnLetsGo).performClick()
        awaitMain("the device alert") { ShadowAlertDialog.getLatestAlertDialog() != null }
        // While the alert is up, the screen stays on the number step; only the positive answer
        // moves it on.
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.firstStep).visibility)
        answerAlert(AlertDialog.BUTTON_POSITIVE)
        awaitMain("the OTP step") { login.findViewById<View>(R.id.secondStep).visibility == View.VISIBLE }
        // Exactly one OTP has been sent after confirming, so the alert itself sent none.
        assertEquals(1, TestServer.otpsSent("9800000100"))

        login.findViewById<View>(R.id.tvReSendOtp).performClick()
        // Resend must send a second OTP to the same number, bringing the count to 2.
        awaitMain("a second OTP") { TestServer.otpsSent("9800000100") == 2 }

        // Back on the OTP step returns to the number step instead of closing the screen.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.firstStep).visibility)
        assertEquals(View.GONE, login.findViewById<View>(R.id.secondStep).visibility)
        assertFalse(login.isFinishing)
    }

    @Test
    fun offlineTheRetryDialogRepeatsTheTappedAction() {
        TestServer.register("9800000101", "6")
        val connectivity = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        // The active network is saved before it is cleared, so it can be restored for the retry.
        val network = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.userPhone).setText("9800000101")
        // With no active network, the tap is expected to raise the internet error alert at once;
        // no wait is needed before reading it.
        connectivity.setActiveNetworkInfo(null)
        login.findViewById<Button>(R.id.btnLetsGo).performClick()
        assertEquals(login.getString(R.string.error_internet),
            alertMessage())
        connectivity.setActiveNetworkInfo(network)
        // The network is restored before the answer, so the repeated request can go through and
        // reach the OTP step.
        answerAlert(AlertDialog.BUTTON_POSITIVE)
        awaitMain("the OTP step") { login.findViewById<View>(R.id.secondStep).visibility == View.VISIBLE }
    }

    @Test
    fun theServersRefusalsAreShownInPlace() {
        TestServer.register("9800000102", "6")
        TestServer.register("9800000103", "6")
        TestServer.server.setActive("9800000103", false)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val phone = login.findViewById<EditText>(R.id.userPhone)
        // Each call clears earlier alerts first, so the wait can only end on the alert raised for
        // this number.
        val refusal = { number: String ->
            ShadowAlertDialog.reset()
            phone.setText(number)
            login.findViewById<Button>(R.id.btnLetsGo).performClick()
            awaitMain("the refusal") { ShadowAlertDialog.getLatestAlertDialog() != null }
            alertMessage()
        }
        // This number was never registered.
        assertEquals("This mobile number is not registered. Please sign up.", refusal("9899999999"))
        assertEquals("Your account is not active", refusal("9800000103"))
        // Neither refusal may move the screen to the OTP step.
        assertEquals(View.GONE, login.findViewById<View>(R.id.secondStep).visibility)

        phone.setText("9800000102")
        login.findViewById<Button>(R.id.btnLetsGo).performClick()
        awaitMain("the OTP step") { login.findViewById<View>(R.id.secondStep).visibility == View.VISIBLE }
        ShadowAlertDialog.reset()
        // The entered OTP is always different from the last one sent, so the entry is wrong
        // whichever value the server chose.
        login.findViewById<PinView>(R.id.pinView).setText(if (TestServer.lastOtp("9800000102") == "1111") "2222" else "1111")
        login.findViewById<Button>(R.id.btnVerifyOtp).performClick()
        awaitMain("the OTP refusal") { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("Incorrect OTP", alertMessage())
        // A wrong OTP leaves the screen open for another try.
        assertFalse(login.isFinishing)
    }

    @Test
    fun signUpOpensFromLogin() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.signup).performClick()
        val started = shadowOf(login).nextStartedActivity
        assertEquals(SignupActivity::class.java.name, started.component!!.className)
        // The sign-up screen is told through this extra that it was opened from login.
        assertEquals("Login", started.getStringExtra("registractionFrom"))
    }
}
