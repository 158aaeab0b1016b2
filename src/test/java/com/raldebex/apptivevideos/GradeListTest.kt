/*
 * Registers one user for grades 8 and 6, in that order, and checks that the grade list shows them
 * sorted, with the first row reading Grade 6. Tapping that row's card must open the subject
 * screen. The tap must also store the chosen grade and section A in preferences.
 */
package com.raldebex.apptivevideos

import android.content.ComponentName
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper
import com.raldebex.apptivevideos.ui.main.view.SelectClassActivity
import com.raldebex.apptivevideos.ui.main.view.SubjectActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.raldebex.apptivevideos.R

@RunWith(RobolectricTestRunner::class)
class GradeListTest {
    @Test
    fun gradesSortedAndATapOpensTheSubjects() {
        TestServer.register("9800000020", "8")
        TestServer.register("9800000020", "6")
        val prefs = PreferenceHelper(RuntimeEnvironment.getApplication())
        prefs.setString("mobile", "9800000020")
        val activity = Robolectric.buildActivity(SelectClassActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The list is filled asynchronously from the server, so the test waits until both grades
        // are in the adapter.
        awaitMain("the grade list") { (list.adapter?.itemCount ?: 0) == 2 }
        // No view holders exist until the list is measured and laid out; without these two calls
        // findViewHolderForAdapterPosition returns null and the next line throws.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Grade 6", first.findViewById<TextView>(R.id.tvItemName).text.toString())
        first.findViewById<android.view.View>(R.id.mCardView).performClick()
        assertEquals(ComponentName(activity, SubjectActivity::class.java), shadowOf(activity).nextStartedActivity.component)
        // Both values are read with an empty default, so a missing key fails the check rather than
        // passing it.
        assertEquals("6", prefs.getString("grade", ""))
        assertEquals("A", prefs.getString("section", ""))
    }
}
