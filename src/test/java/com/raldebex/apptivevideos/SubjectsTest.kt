/*
 * Tests the subject list for a signed-in grade 7 user whose list the server fills with five
 * subjects. The subjects helper registers the user, builds SubjectActivity and waits until the
 * rows arrive. The tests then drive taps, the search filter, the toolbar menu and the back key.
 * They check which screen starts next and what the preferences and the local database hold
 * afterwards.
 */
package com.raldebex.apptivevideos

import android.app.AlertDialog
import android.app.Dialog
import android.content.ComponentName
import android.view.KeyEvent
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.raldebex.apptivevideos.ui.base.helper.DataBaseHelper
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper
import com.raldebex.apptivevideos.ui.main.adapter.SubjectAdapter
import com.raldebex.apptivevideos.ui.main.view.BarcodeScannerActivity
import com.raldebex.apptivevideos.ui.main.view.LoginActivity
import com.raldebex.apptivevideos.ui.main.view.SavedVideosActivity
import com.raldebex.apptivevideos.ui.main.view.SubjectActivity
import com.raldebex.apptivevideos.ui.main.view.TopicRvActivity
import com.raldebex.apptivevideos.utils.CommonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SubjectsTest {
    /**
     * Each test passes its own mobile number, so one test's registration or server-side state is
     * not shared with another.
     */
    private fun subjects(mobile: String): SubjectActivity {
        signedIn(mobile, "7")
        val activity = Robolectric.buildActivity(SubjectActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.mRecycler)
        // Rows appear only after the network answer reaches the main thread, so the count of 5 is
        // polled rather than read once.
        awaitMain("the subjects") { (list.adapter?.itemCount ?: 0) == 5 }
        return activity
    }

    @Test
    fun aTapOpensTheScannerUntilTheBookIsVerifiedThenTheTopics() {
        val activity = subjects("9800000040")
        val list = activity.findViewById<RecyclerView>(R.id.mRecycler)
        // row lays the list out first; without a layout no view holder would exist for position 0.
        val science = list.row(0)
        // The cast assumes position 0 is bound by SubjectAdapter's RepoListViewHolder.
        val binding = (list.findViewHolderForAdapterPosition(0) as SubjectAdapter.RepoListViewHolder).subjectListBinding
        // Flushes pending data-binding work so the text and model read below reflect the bound
        // item.
        binding.executePendingBindings()
        assertEquals("Science", binding.scitxt.text.toString())
        // image_url holds a drawable resource id here, compared against R.drawable.science.
        assertEquals(R.drawable.science, binding.subjectModel!!.image_url)
        // No ISBN row is verified yet, so the tap leads to the scanner instead of the topics.
        science.performClick()
        assertEquals(ComponentName(activity, BarcodeScannerActivity::class.java), shadowOf(activity).nextStartedActivity.component)
        // The tap stores subject 6's ISBN under "isbn" in preferences before the scanner starts.
        assertEquals(ApiServer.isbn(6), PreferenceHelper(activity).getString("isbn", ""))

        // The stored row is the one the scanner stamps; a stamp older than a year no longer counts.
        val db = DataBaseHelper(activity)
        // Stamps subject 6 with today's date, its ISBN and grade "7", as a successful scan would.
        db.updateIsbnStatus(6, CommonUtils().getCurrentDate(), ApiServer.isbn(6), "7")
        assertTrue(db.isIsbnVerify(6))
        // Verification is kept per subject id: stamping 6 leaves 7 unverified.
        assertFalse(db.isIsbnVerify(7))
        // The same row tapped again now opens the topics, because subject 6 passes isIsbnVerify.
        list.row(0).performClick()
        assertEquals(ComponentName(activity, TopicRvActivity::class.java), shadowOf(activity).nextStartedActivity.component)
        // Rewriting the same row with a fixed old date makes the check fail again. This depends on
        // the run's current date being more than a year later.
        db.updateIsbnStatus(6, "2020-01-01", ApiServer.isbn(6), "7")
        assertFalse(db.isIsbnVerify(6))
    }

    @Test
    fun aSearchNarrowsTheShownSubjectsAndATapTakesTheFoundOne() {
        val activity = subjects("9800000043")
        val list = activity.findViewById<RecyclerView>(R.id.mRecycler)
        (list.adapter as SubjectAdapter).filter.filter("geo")
        // Exactly one of the five subjects matches "geo".
        awaitMain("the search") { list.adapter!!.itemCount == 1 }
        list.row(0).performClick()
        // Position 0 of the filtered list is subject 8, not Science, so the stored ISBN shows the
        // tap used the filtered row.
        assertEquals(ApiServer.isbn(8), PreferenceHelper(activity).getString("isbn", ""))
    }

    @Test
    fun toolbarMenuAndBack() {
        val activity = subjects("9800000041")
        // RoboMenuItem passes the id straight to the handler, without a real toolbar menu.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menuSavedVideos))
        assertEquals(ComponentName(activity, SavedVideosActivity::class.java), shadowOf(activity).nextStartedActivity.component)

        // Back does not finish this screen directly; it opens an exit dialog.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        val exit = ShadowDialog.getLatestDialog()
        // tap sends a real touch through the dialog window's views instead of calling the view's
        // click handler.
        tap(exit.findViewById(R.id.mImageViewNo))
        assertFalse(exit.isShowing)
        // Choosing No dismisses the dialog and the activity keeps running.
        assertFalse(activity.isFinishing)

        activity.onOptionsItemSelected(RoboMenuItem(R.id.menuDeleteData))
        // Yes on the delete dialog clears local data and signs out.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mImageViewYes))
        assertEquals(ComponentName(activity, LoginActivity::class.java), shadowOf(activity).nextStartedActivity.component)
        // The SubjectList table must be empty after deleting data.
        assertEquals(0, DataBaseHelper(activity).readableDatabase.rawQuery("select * from SubjectList", null).count)
        // login_status is reset, so the next start goes to login.
        assertFalse(PreferenceHelper(activity).getBoolean("login_status", false))
    }

    @Test
    fun signOutKeepsTheTables() {
        val activity = subjects("9800000042")
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menuLogout))
        // Confirms the sign-out alert with its positive button and runs what that click posts.
        answerAlert(AlertDialog.BUTTON_POSITIVE)
        assertEquals(ComponentName(activity, LoginActivity::class.java), shadowOf(activity).nextStartedActivity.component)
        // Unlike deleting data, signing out leaves all five SubjectList rows in place.
        assertEquals(5, DataBaseHelper(activity).readableDatabase.rawQuery("select * from SubjectList", null).count)
    }
}
