/*
 * Drives the barcode scanner screen through Robolectric for a signed-in user whose preferences
 * hold subject 7 and its ISBN. The database holds subjects 6 and 7, each with the ISBN the test
 * server gives its id. Scanned codes are handed back as the result of the scan request the screen
 * starts on setup. A wrong code must leave both subjects unverified and the screen open. The
 * matching code marks only subject 7 verified, opens the topics screen and finishes. A cancelled
 * scan finishes the screen.
 */
package com.raldebex.apptivevideos

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import apiserver.ApiServer
import com.google.zxing.client.android.Intents
import com.raldebex.apptivevideos.data.model.SubjectModel
import com.raldebex.apptivevideos.ui.base.helper.DataBaseHelper
import com.raldebex.apptivevideos.ui.main.view.BarcodeScannerActivity
import com.raldebex.apptivevideos.ui.main.view.TopicRvActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BookVerifyTest {
    @Test
    fun onlyTheBooksIsbnOpensTheTopics() {
        val prefs = signedIn("9800000050", "7")
        prefs.setInt("subject_id", 7)
        prefs.setString("isbn", ApiServer.isbn(7))
        val db = DataBaseHelper(org.robolectric.RuntimeEnvironment.getApplication())
        // Both subjects are stored so that marking the wrong id would be caught; the check on 6
        // after the correct scan proves that only the preference's subject is marked.
        db.insertUpdateSubjectListData(arrayListOf(6, 7).mapTo(ArrayList()) { id ->
            SubjectModel().apply { subjectId = id; grade = "7"; subjectName = "S$id"; isbn = ApiServer.isbn(id) }
        })
        val scanner = Robolectric.buildActivity(BarcodeScannerActivity::class.java).setup().get()

        // Each call consumes the next pending started-for-result request, so the screen must have
        // started a new scan before every call. The second scan therefore only works if the screen
        // restarts scanning after a rejected code.
        fun scan(code: String) {
            val request = shadowOf(scanner).nextStartedActivityForResult
            shadowOf(scanner).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, code))
        }

        scan(ApiServer.isbn(6))
        assertEquals("This barcode is not the ISBN of this book.", ShadowToast.getTextOfLatestToast())
        // After a mismatch, neither the scanned code's subject (6) nor the expected subject (7)
        // may be marked verified.
        assertFalse(db.isIsbnVerify(6) || db.isIsbnVerify(7))
        assertFalse(scanner.isFinishing)

        scan(ApiServer.isbn(7))
        assertTrue(db.isIsbnVerify(7))
        assertFalse(db.isIsbnVerify(6))
        assertEquals(ComponentName(scanner, TopicRvActivity::class.java), shadowOf(scanner).nextStartedActivity.component)
        assertTrue(scanner.isFinishing)
    }

    @Test
    fun cancellingTheScanLeaves() {
        val scanner = Robolectric.buildActivity(BarcodeScannerActivity::class.java).setup().get()
        val request = shadowOf(scanner).nextStartedActivityForResult
        // A cancelled result with no data intent stands for the user backing out of the scanner.
        shadowOf(scanner).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertTrue(scanner.isFinishing)
    }
}
