/*
 * Walks the login happy path with local checks along the way. A five-digit number is rejected with
 * a toast before any request is made. A registered number moves the screen to the OTP step. A
 * two-digit OTP is refused in the message line. The OTP the test server last sent opens the grade
 * list and sets the login status in preferences.
 */
package com.raldebex.apptivevideos

import android.content.ComponentName
import android.view.View
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper
import com.raldebex.apptivevideos.ui.main.view.LoginActivity
import com.raldebex.apptivevideos.ui.main.view.SelectClassActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.chaos.view.PinView
import com.raldebex.apptivevideos.R

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @Test
    fun numberThenOtpOpensTheGradeList() {
        TestServer.register("9800000010", "8")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val phone = login.findViewById<EditText>(R.id.userPhone)

        phone.setText("12345")
        login.findViewById<Button>(R.id.btnLetsGo).performClick()
        // The toast is read without any wait, so the short number must be caught on the device
        // rather than by the server.
        assertEquals(login.getString(R.string.mobile_alert), ShadowToast.getTextOfLatestToast())

        phone.setText("9800000010")
        login.findViewById<Button>(R.id.btnLetsGo).performClick()
        awaitMain("the OTP step") { login.findViewById<View>(R.id.secondStep).visibility == View.VISIBLE }

        val pin = login.findViewById<PinView>(R.id.pinView)
        pin.setText("12")
        login.findViewById<Button>(R.id.btnVerifyOtp).performClick()
        // The short pin is refused in the tvMessage line, not in an alert, and the screen stays on
        // the OTP step.
        assertEquals("X Incorrect OTP", login.findViewById<TextView>(R.id.tvMessage).text.toString())

        pin.setText(TestServer.lastOtp("9800000010"))
        login.findViewById<Button>(R.id.btnVerifyOtp).performClick()
        // The started activity is only peeked at while waiting, so the next line can still take it
        // and check its component.
        awaitMain("the grade list") { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(ComponentName(login, SelectClassActivity::class.java), shadowOf(login).nextStartedActivity.component)
        // Login status is read with a false default, so only a stored true passes.
        assertTrue(PreferenceHelper(login).getBoolean("login_status", false))
    }
}
