/*
 * Fills the database the way the topics and download paths do, then checks the saved videos
 * screen. download fetches a grade's subtopics from the test server and stores them. For each
 * requested id it writes a small file into filesDir and records it as downloaded with the server's
 * update time. The main test saves three grade 7 videos across two topics plus one grade 6 video,
 * then changes one on the server. It expects a list grouped by topic, a prompt before playing the
 * changed video, and a delete that removes both file and record. Other tests cover the empty state
 * and an upgrade from a version 1 database.
 */
package com.raldebex.apptivevideos

import android.app.AlertDialog
import android.content.ComponentName
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldebex.apptivevideos.ui.base.helper.DataBaseHelper
import com.raldebex.apptivevideos.ui.main.view.SavedVideosActivity
import com.raldebex.apptivevideos.ui.main.view.player.ExoMediaPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SavedVideosTest {
    private val db = DataBaseHelper(RuntimeEnvironment.getApplication())

    /** Stores the server's topics of subjectId (as the topics screen does) and a downloaded file of each of ids. */
    private fun download(grade: String, subjectId: Int, vararg ids: Int) {
        // The mobile in the request is fixed whatever user is signed in; only grade and subject
        // choose which topics come back.
        val topics = TestServer.api().getSubTopics(hashMapOf("grade" to grade, "subject_id" to subjectId.toString(),
            "mobile" to "9800000070", "app_type" to "AVS", "device_id" to "")).execute().body()!!.data
        // The topics are stored on every call, so calling with no ids only refreshes the stored
        // topics.
        db.insertVideos(topics)
        // Ids that are not among the server's subtopics are skipped without error.
        for (topic in topics) for (sub in topic.subTopics) if (sub.id in ids) {
            // Each file is ten bytes; only its presence and path matter to the screen.
            val file = File(RuntimeEnvironment.getApplication().filesDir, "${sub.id}.mp4")
            file.writeBytes(ByteArray(10))
            db.insertDownloadedVideo(grade, subjectId, "Maths", topic.topicName, sub.subTopicName, sub.id, file.path, sub.updatedAt)
        }
    }

    @Test
    fun groupedByTopicPlayPromptAndDelete() {
        signedIn("9800000070", "7")
        download("7", 7, 711, 712, 721)
        // The grade 6 video must not be listed, because the screen shows the signed-in grade 7;
        // the count of 3 depends on this.
        download("6", 2, 211)
        TestServer.server.updateVideo(712, "2024-08-01")
        // Storing grade 7 topics again after the server change gives 712 a newer server time than
        // its download record, so opening it is expected to raise a prompt.
        download("7", 7)
        val activity = Robolectric.buildActivity(SavedVideosActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvSavedVideos)
        assertEquals(3, list.adapter!!.itemCount)
        val header = { i: Int -> list.row(i).findViewById<TextView>(R.id.tvTopic) }
        assertEquals("Chapter 1 of Maths", header(0).text.toString())
        // Row 1 (712) shares the first topic with 711, so its header is hidden; row 2 (721) starts
        // the second topic and shows its own.
        assertEquals(View.GONE, header(1).visibility)
        assertEquals("Chapter 2 of Maths", header(2).text.toString())

        // After the first header is tapped, the child card at row 2 is expected to be hidden.
        header(0).performClick()
        assertEquals(View.GONE, list.row(2).findViewById<View>(R.id.childCard).visibility)
        list.row(0).findViewById<View>(R.id.childCard).performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(ComponentName(activity, ExoMediaPlayer::class.java), play.component)
        // The player is handed the local file path, not a server link.
        assertEquals(File(activity.filesDir, "711.mp4").path, play.getStringExtra("videoLink"))

        list.row(1).findViewById<View>(R.id.childCard).performClick()
        // Answering the prompt negatively must still play the downloaded file, passing its path as
        // videoLink.
        answerAlert(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(File(activity.filesDir, "712.mp4").path, shadowOf(activity).nextStartedActivity.getStringExtra("videoLink"))

        // Tapping rLayout asks before deleting; confirming must remove the file and the record and
        // shrink the list from 3 rows to 2.
        list.row(0).findViewById<View>(R.id.rLayout).performClick()
        answerAlert(AlertDialog.BUTTON_POSITIVE)
        assertFalse(File(activity.filesDir, "711.mp4").exists())
        assertEquals(null, db.getVideo(711))
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun nothingSavedShowsTheEmptyText() {
        signedIn("9800000071", "8")
        val activity = Robolectric.buildActivity(SavedVideosActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvNoDataSV).visibility)
    }

    @Test
    fun anInstallOfTheFirstVersionIsUpgradedWithEveryTable() {
        // Creates a version 1 database that holds only the school table before download touches
        // the database. The helper must then add every other table on upgrade, or download fails.
        val file = RuntimeEnvironment.getApplication().getDatabasePath("apptivevideos.db")
        file.parentFile!!.mkdirs()
        val first = SQLiteDatabase.openOrCreateDatabase(file, null)
        first.execSQL(DataBaseHelper.CREATE_TABLE_SCHOOL_LIST)
        first.version = 1
        first.close()
        signedIn("9800000070", "7")
        download("7", 7, 711)
        // The stored update time must be the server's value for 711, and grade 7 must hold that
        // one video.
        assertEquals("2024-06-01", db.getLastUpdatedAt(711))
        assertEquals(listOf(711), db.getVideos("7").map { it.videoId })
    }
}
