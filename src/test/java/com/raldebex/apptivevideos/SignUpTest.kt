/*
 * Fills in the sign-up form through its picker dialogs and registers against the test server, then
 * checks failure handling with the server down. pick opens a field's picker, narrows it by search
 * text and taps the first row starting with the wanted text. State, city, school and class are
 * picked in turn. Registration is confirmed by reading the new user's grade back from the server
 * and checking it carries the chosen school's code. The second test fires every view-model and
 * repository request with no server and expects error toasts and no dialog left showing.
 */
package com.raldebex.apptivevideos

import android.content.Intent
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.raldebex.apptivevideos.data.repository.SignupRepository
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper
import com.raldebex.apptivevideos.ui.main.viewmodel.SignupViewModel
import com.raldebex.apptivevideos.ui.main.view.SignupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    /** Opens the picker behind field once its all rows have come, narrows it by search, and taps the row that starts with text. */
    private fun pick(field: EditText, text: String, all: Int, search: String = "", rows: Int = all) {
        // list is assigned inside the wait, so it names the picker opened by the latest click.
        lateinit var list: RecyclerView
        awaitMain("$all rows") {
            // If the check runs more than once, each run clicks the field again and reads the
            // newest dialog's list.
            field.performClick()
            list = ShadowDialog.getLatestDialog().findViewById(R.id.data_list)
            list.adapter?.itemCount == all
        }
        ShadowDialog.getLatestDialog().findViewById<AutoCompleteTextView>(R.id.search).setText(search)
        awaitMain("$rows rows") { list.adapter?.itemCount == rows }
        // The search keeps at most rows entries; for example, picking the school narrows 5 rows to
        // 3 with "School 2" and taps the one starting with the full name. first throws if none of
        // them matches.
        val position = (0 until rows).first { list.row(it).findViewById<TextView>(R.id.spinnerText).text.startsWith(text) }
        list.row(position).performClick()
    }

    @Test
    fun pickersThenRegistration() {
        // The property is read only for the effect of reading it, so the shared server is in place
        // before the activity is built.
        TestServer.server
        val app = RuntimeEnvironment.getApplication()
        PreferenceHelper(app).setString("mobile", "9800000120")
        val intent = Intent(app, SignupActivity::class.java).putExtra("registractionFrom", "SelectClass")
        val activity = Robolectric.buildActivity(SignupActivity::class.java, intent).setup().get()
        val field = { id: Int -> activity.findViewById<EditText>(id) }
        // The mobile field is filled from preferences, not typed in by the test.
        assertEquals("9800000120", field(R.id.etMobile).text.toString())

        pick(field(R.id.etState), "Maharashtra", 3, "mah", 1)
        pick(field(R.id.etCity), "Pune", 2)
        pick(field(R.id.etSchool), "Pune Public School 2", 5, "School 2", 3)
        assertEquals("Pune Public School 2", field(R.id.etSchool).text.toString())
        pick(field(R.id.etClass), "7", 3)

        activity.findViewById<Button>(R.id.btnRegister).performClick()
        // With the name still empty, the register tap is refused with a toast and no request is
        // made.
        assertEquals(activity.getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast())
        field(R.id.etName).setText("Asha")
        activity.findViewById<Button>(R.id.btnRegister).performClick()
        // The screen finishing is what marks the server's answer as received.
        awaitMain("the answer") { activity.isFinishing }
        assertEquals("Registration successful", ShadowToast.getTextOfLatestToast())
        val grades = TestServer.api().getGradeListByUser(hashMapOf("mobile" to "9800000120", "device_id" to "")).execute().body()!!.data!!
        // The single grade must carry the code of the school picked above.
        assertEquals("MH-P2", grades.single().mcm_code)
    }

    @Test
    fun anHttpErrorShowsAMessageAndHidesTheWait() = serverDown {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SignupActivity::class.java, Intent(app, SignupActivity::class.java)).setup().get()
        // The view model is fetched from the activity's own store, so the calls below run against
        // the screen's instance.
        val viewModel = ViewModelProvider(activity)[SignupViewModel::class.java]
        viewModel.loadCity(activity, hashMapOf("state_code" to "MH"))
        viewModel.loadSchool(activity, hashMapOf("state_code" to "MH", "city" to "Pune"))
        viewModel.registration(activity, hashMapOf("mobile" to "9800000121", "grade" to "7"))
        val repository = SignupRepository.instances
        repository.state_api(activity, "state")
        repository.class_api(activity, hashMapOf("app_type" to "AVS"))
        repository.city_api(activity, hashMapOf("state_code" to "MH"))
        repository.school_api(activity, hashMapOf("state_code" to "MH", "city" to "Pune"))
        repository.registration_api(activity, hashMapOf("mobile" to "9800000121", "grade" to "7"))
        // Eight requests fail; the wait ends when ten toasts have been shown in all, and each of
        // the five messages must be among them.
        awaitMain("ten answers") { ShadowToast.shownToastCount() == 10 }
        for (text in listOf("States Not Found", "Classes Not Found", "City Not Found", "Schools Not Found", "Something went wrong")) {
            assertTrue(text, ShadowToast.showedToast(text))
        }
        // No dialog may still be showing, so each error path must dismiss the wait dialog it
        // opened.
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })
    }
}
