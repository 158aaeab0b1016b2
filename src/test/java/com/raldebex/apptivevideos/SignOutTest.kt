package com.raldebex.apptivevideos

import android.app.AlertDialog
import android.content.ComponentName
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper
import com.raldebex.apptivevideos.ui.main.view.LoginActivity
import com.raldebex.apptivevideos.ui.main.view.SelectClassActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SignOutTest {
    @Test
    fun code555SignsOutToLogin() {
        TestServer.register("9800000030", "7")
        TestServer.bindElsewhere("9800000030")
        val prefs = PreferenceHelper(RuntimeEnvironment.getApplication())
        prefs.setString("mobile", "9800000030")
        prefs.setBoolean("login_status", true)
        val activity = Robolectric.buildActivity(SelectClassActivity::class.java).setup().get()
        awaitMain("the sign-out alert") { ShadowAlertDialog.getLatestAlertDialog() != null }
        answerAlert(AlertDialog.BUTTON_POSITIVE)
        assertEquals(ComponentName(activity, LoginActivity::class.java), shadowOf(activity).nextStartedActivity.component)
        assertEquals(false, prefs.getBoolean("login_status", false))
    }
}
