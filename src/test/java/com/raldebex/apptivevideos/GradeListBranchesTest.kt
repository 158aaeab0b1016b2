/*
 * Covers the grade list screen's side paths. gradeList writes the mobile into preferences before
 * building the activity. One test turns a user inactive on the test server and expects an alert
 * whose positive button closes the screen. Another adds a second grade and fires a refresh
 * straight through the swipe layout's listener. A third presses back to open the exit dialog,
 * whose buttons rate, share, stay or leave.
 */
package com.raldebex.apptivevideos

import android.app.AlertDialog
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper
import com.raldebex.apptivevideos.ui.main.view.SelectClassActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GradeListBranchesTest {
    private fun gradeList(mobile: String): SelectClassActivity {
        // The number is stored before setup so the screen's first request on creation is made for
        // this user.
        PreferenceHelper(RuntimeEnvironment.getApplication()).setString("mobile", mobile)
        return Robolectric.buildActivity(SelectClassActivity::class.java).setup().get()
    }

    @Test
    fun anInactiveUsersAlertClosesTheScreen() {
        TestServer.register("9800000110", "6")
        // The user stays registered, so the alert comes from the inactive flag rather than from an
        // unknown number.
        TestServer.server.setActive("9800000110", false)
        val activity = gradeList("9800000110")
        awaitMain("the alert") { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("Your account is not active. Please contact us.", alertMessage())
        answerAlert(AlertDialog.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pullToRefreshShowsANewGrade() {
        TestServer.register("9800000111", "6")
        val activity = gradeList("9800000111")
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        awaitMain("the grade list") { list.adapter?.itemCount == 1 }
        TestServer.register("9800000111", "7")
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
        // The refresh listener sits in a private field of SwipeRefreshLayout, so it is read by
        // reflection and called directly in place of a drag gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        awaitMain("the refreshed list") { list.adapter?.itemCount == 2 }
        // Once the list has grown from one grade to two, the refresh spinner must have been turned
        // off.
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun backShowsTheExitDialog() {
        val activity = gradeList("9800000112")
        // Every button tap is preceded by back(), because each press is expected to show a fresh
        // exit dialog to tap on.
        val back = { activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)) }
        val button = { id: Int -> tap(ShadowDialog.getLatestDialog().findViewById<View>(id)) }

        // Rate us must start a market link carrying the app's package name.
        back(); button(R.id.mImageViewRateUs)
        assertEquals("market://details?id=com.raldebex.apptivevideos", shadowOf(activity).nextStartedActivity.dataString)
        back(); button(R.id.mImageViewShare)
        val share = shadowOf(activity).nextStartedActivity
        // Share wraps a text intent in a chooser; the shared text is read from the wrapped intent
        // and must equal the share_app_link string.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(activity.getString(R.string.share_app_link),
            (share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java))!!.getStringExtra(Intent.EXTRA_TEXT))
        // Neither rate nor share may close the screen.
        assertFalse(activity.isFinishing)
        // No only dismisses the dialog; Yes is the one button expected to finish the activity.
        back(); button(R.id.mImageViewNo)
        assertFalse(activity.isFinishing)
        back(); button(R.id.mImageViewYes)
        assertTrue(activity.isFinishing)
    }
}
