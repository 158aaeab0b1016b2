/*
 * Signs a user in, then binds the number to another device on the test server, and opens the grade
 * list. The server's answer there must raise an alert. Its positive button sends the user to the
 * login screen and clears the login status.
 */
package com.raldebex.apptivevideos

import android.app.AlertDialog
import android.content.ComponentName
import com.raldebex.apptivevideos.ui.main.view.LoginActivity
import com.raldebex.apptivevideos.ui.main.view.SelectClassActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SignOutTest {
    @Test
    fun code555SignsOutToLogin() {
        val prefs = signedIn("9800000030", "7")
        TestServer.bindElsewhere("9800000030")
        val activity = Robolectric.buildActivity(SelectClassActivity::class.java).setup().get()
        awaitMain("the sign-out alert") { ShadowAlertDialog.getLatestAlertDialog() != null }
        answerAlert(AlertDialog.BUTTON_POSITIVE)
        assertEquals(ComponentName(activity, LoginActivity::class.java), shadowOf(activity).nextStartedActivity.component)
        // The status is read with a false default, so the check passes whether the key was set to
        // false or removed.
        assertEquals(false, prefs.getBoolean("login_status", false))
    }
}
