/*
 * Tests the topics screen: rows, playing, downloading, cancelling and sign-out. The topics helper
 * signs a grade 7 user in and stores the subject id, subject type and assessment type that
 * TopicRvActivity reads. It then builds the screen, waits for its six rows and expands the first
 * topic. item lays the list out and returns the TopicRvAdapter parent row's binding, so the tests
 * can read visibility and click views. Some tests work the server directly, by bumping a video's
 * version or binding the number elsewhere, and then watch how the screen reacts.
 */
package com.raldebex.apptivevideos

import android.app.AlertDialog
import android.content.ComponentName
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.raldebex.apptivevideos.data.model.TopicsList
import com.raldebex.apptivevideos.inAppBilling.InAppBillingActivity
import com.raldebex.apptivevideos.ui.base.helper.DataBaseHelper
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper
import com.raldebex.apptivevideos.ui.main.adapter.TopicRvAdapter
import com.raldebex.apptivevideos.ui.main.factory.TopicViewModelFactory
import com.raldebex.apptivevideos.ui.main.view.LoginActivity
import com.raldebex.apptivevideos.ui.main.view.PurchaseActivity
import com.raldebex.apptivevideos.ui.main.view.TopicRvActivity
import com.raldebex.apptivevideos.ui.main.view.player.ExoMediaPlayer
import com.raldebex.apptivevideos.ui.main.viewmodel.TopicViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TopicsTest {
    /**
     * Assigned by topics, so item may only be called after topics. A second topics call points it
     * at the new screen.
     */
    private lateinit var list: RecyclerView

    /** Opens the topics of subjectId for a signed-in user of grade 7 and expands the first topic. */
    private fun topics(mobile: String, subjectId: Int, subject: String): TopicRvActivity {
        val prefs = signedIn(mobile, "7")
        prefs.setInt("subject_id", subjectId)
        prefs.setString("subjectType", subject)
        prefs.setString("assessment_type", "Topics")
        val activity = Robolectric.buildActivity(TopicRvActivity::class.java).setup().get()
        list = activity.findViewById(R.id.mExpListView)
        // The rows arrive with the network answer, so the count of 6 is polled before any row is
        // touched.
        awaitMain("the topics") { (list.adapter?.itemCount ?: 0) == 6 }
        // Expanding the first topic is what makes the later rows show the video cards that the
        // tests below read and tap.
        item(0).tvTopic.performClick()
        return activity
    }

    /**
     * row lays the list out first, so findViewHolderForAdapterPosition has a holder to return. The
     * cast fails for any other holder type.
     */
    private fun item(position: Int) =
        (list.run { row(position); findViewHolderForAdapterPosition(position) } as TopicRvAdapter.ParentViewHolder).binding

    @Test
    fun topicsExpandFreePlaysLockedOffersThePlans() {
        val activity = topics("9800000060", 6, "Science")
        // Loading the topics also stores the subject's four videos in the local VideosInformation
        // table.
        assertEquals(4, DataBaseHelper(activity).readableDatabase.rawQuery("select * from VideosInformation where SubjectId = 6", null).count)
        // Row 1 is a free video: its card shows, and so does its download area (rLayout).
        assertEquals(View.VISIBLE, item(1).childCard.visibility)
        assertEquals(View.VISIBLE, item(1).rLayout.visibility)
        // Row 2 is locked: it shows no download area.
        assertEquals(View.GONE, item(2).rLayout.visibility)
        assertEquals(View.GONE, item(4).childCard.visibility)

        // Playing a free video starts ExoMediaPlayer with a link built from the server's base URL.
        item(1).childCard.performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(ComponentName(activity, ExoMediaPlayer::class.java), play.component)
        assertEquals(TestServer.server.baseUrl() + "videos/611.mp4", play.getStringExtra("videoLink"))

        // Tapping a locked video opens a choice. Positive leads to the plan list
        // (PurchaseActivity).
        item(2).childCard.performClick()
        answerAlert(AlertDialog.BUTTON_POSITIVE)
        assertEquals(ComponentName(activity, PurchaseActivity::class.java), shadowOf(activity).nextStartedActivity.component)
        item(2).childCard.performClick()
        // Negative goes to in-app billing, with the book name for grade 7 science as an extra.
        answerAlert(AlertDialog.BUTTON_NEGATIVE)
        val buy = shadowOf(activity).nextStartedActivity
        assertEquals(ComponentName(activity, InAppBillingActivity::class.java), buy.component)
        assertEquals("bk7_science", buy.getStringExtra("book_name"))
    }

    @Test
    fun downloadStoresTheVideoAndANewerVersionReplacesIt() {
        val activity = topics("9800000061", 8, "Geography")
        val db = DataBaseHelper(activity)
        // Tapping the download area shows the row's progress bar while the file is fetched.
        item(1).rLayout.performClick()
        assertEquals(View.VISIBLE, item(1).progressBar.visibility)
        // The download runs off the main thread, and its row is stored only when it finishes. The
        // wait therefore ends on the database, not on the view.
        awaitMain("the download") { db.getVideo(811) != null }
        val file = File(db.getVideo(811)!!.videoLink)
        // The whole body arrived: 65536 bytes are on disk at the stored path.
        assertEquals(65536L, file.length())
        // The stored value is the server's version date for video 811. It is compared again once
        // the version changes.
        assertEquals("2024-06-01", db.checkVideoDownloaded(811))
        // A downloaded video's download area is disabled, so it cannot be fetched twice.
        assertFalse(item(1).rLayout.isEnabled)

        // Gives video 811 a newer version date on the server, which the app learns on its next
        // load.
        TestServer.server.updateVideo(811, "2024-07-01")
        // A fresh screen for the same user, so the list and item below now refer to it.
        topics("9800000061", 8, "Geography")
        item(1).childCard.performClick()
        // Playing an outdated download offers an update. Positive fetches the new version.
        answerAlert(AlertDialog.BUTTON_POSITIVE)
        awaitMain("the new version") { db.checkVideoDownloaded(811) == "2024-07-01" }
        // The new version replaces the stored row instead of adding a second one for 811.
        assertEquals(1, db.videoIds.count { it == 811 })
        // The file path stays the same, so the file is still there after the replacement.
        assertTrue(file.exists())
    }

    @Test
    fun cancelStopsTheDownloadAndRemovesThePartialFile() {
        val activity = topics("9800000062", 9, "History")
        val row = item(1)
        row.rLayout.performClick()
        // A second tap on a download that is still running cancels it.
        row.rLayout.performClick()
        assertEquals("Downloading Cancelled", ShadowToast.getTextOfLatestToast())
        // The partial file under filesDir, in ApptiveVideos/History_7/911.mp4, is removed on
        // cancel.
        assertFalse(File(activity.filesDir, "ApptiveVideos/History_7/911.mp4").exists())
        // Runs whatever the cancel posted with a short delay before the database is checked, so a
        // late completion would show up here.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertNull(DataBaseHelper(activity).getVideo(911))
        // The adapter reports no download running, which the back-key step below relies on to
        // start a fresh download.
        assertFalse(activity.adapterTopics.isDownloading())

        // Back while a download runs asks first; Yes cancels it.
        ShadowToast.reset()
        item(1).rLayout.performClick()
        // Back while a download runs asks for confirmation instead of leaving.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(activity.getString(R.string.sure_for_cancel_downloading), alertMessage())
        answerAlert(AlertDialog.BUTTON_POSITIVE)
        assertEquals("Downloading Cancelled", ShadowToast.getTextOfLatestToast())
        assertFalse(File(activity.filesDir, "ApptiveVideos/History_7/911.mp4").exists())
    }

    @Test
    fun aFingerOnARowsNamePlaysAndOnItsIconDownloads() {
        val activity = topics("9800000064", 6, "Science")
        // Settles pending layout and posts before the row's holder is read directly.
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        // tap dispatches a real touch from the window root, so the row's own touch handling
        // decides what a finger on the name does.
        tap(row.findViewById(R.id.tvSubTopic))
        assertEquals(ComponentName(activity, ExoMediaPlayer::class.java), shadowOf(activity).nextStartedActivity.component)
        // A finger on the download icon must start a download, not playback.
        tap(row.findViewById(R.id.imgVwDownload))
        awaitMain("the download") { DataBaseHelper(activity).getVideo(611) != null }
    }

    @Test
    fun aShorterListAfterTheLastTopicWasExpandedStillShows() {
        val activity = topics("9800000065", 10, "Science")
        // Expands topic 3 so that the expanded position lies past the end of the one-topic list
        // set below.
        item(3).tvTopic.performClick()
        assertEquals(View.VISIBLE, item(5).childCard.visibility)
        // A one-topic answer; the arguments follow the TopicsList and TopicsList.Data
        // constructors.
        val one = TopicsList(false, 200, "Success", listOf(TopicsList.Data(7, "10", 1, "Chapter 1 of Science", emptyList())))
        // ViewModelProvider with the activity as owner returns the screen's own TopicViewModel, so
        // setting its LiveData updates the shown list.
        ViewModelProvider(activity, TopicViewModelFactory())[TopicViewModel::class.java].topicsMutableLiveData.value = one
        // Row 0 must show the new topic's name after the shorter list replaces the longer one.
        assertEquals("Chapter 1 of Science", item(0).run { executePendingBindings(); tvTopic.text.toString() })
    }

    @Test
    fun offlineUpAndBackLeaveTheScreen() {
        signedIn("9800000066", "7").setString("assessment_type", "Topics")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // With no active network reported, the screen shows the no-internet alert instead of
        // loading.
        shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(TopicRvActivity::class.java).setup().get()
        assertEquals(activity.getString(R.string.error_internet), alertMessage())
        // Up and back must both leave the screen while it has nothing loaded.
        activity.onSupportNavigateUp()
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun code555SignsOut() {
        val prefs = signedIn("9800000063", "7")
        // Binding the number to another device makes the server answer this user's requests with
        // code 555.
        TestServer.bindElsewhere("9800000063")
        prefs.setInt("subject_id", 6)
        prefs.setString("assessment_type", "Topics")
        val activity = Robolectric.buildActivity(TopicRvActivity::class.java).setup().get()
        // The sign-out alert appears only once the server's answer arrives, so it is polled for.
        awaitMain("the sign-out alert") { ShadowAlertDialog.getLatestAlertDialog() != null }
        answerAlert(AlertDialog.BUTTON_POSITIVE)
        assertEquals(ComponentName(activity, LoginActivity::class.java), shadowOf(activity).nextStartedActivity.component)
        // Confirming the alert clears login_status and opens the login screen.
        assertFalse(PreferenceHelper(activity).getBoolean("login_status", false))
    }
}
