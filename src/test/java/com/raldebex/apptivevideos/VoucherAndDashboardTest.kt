/*
 * Tests voucher verification, the dashboard's series and tap rules, and the assessment and detail
 * view models against the test server. voucherScreen opens VoucherVerifyActivity with the book
 * extras it shows and sends. The dashboard test activates one series through the API, loads the
 * dashboard through DashboardViewModel and checks that a server outage keeps the earlier data. It
 * then taps each DashboardAdapter card, whose result depends on the payment and voucher flags. The
 * last test checks the order of an assessment request's statuses and a detail list.
 */
package com.raldebex.apptivevideos

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.raldebex.apptivevideos.data.model.Data
import com.raldebex.apptivevideos.data.model.DashboardModel
import com.raldebex.apptivevideos.data.repository.AssessmentDetailsRepository
import com.raldebex.apptivevideos.data.repository.DashboardRepository
import com.raldebex.apptivevideos.data.repository.DetailRepository
import com.raldebex.apptivevideos.data.retrofit.ApiHelper
import com.raldebex.apptivevideos.ui.main.adapter.DashboardAdapter
import com.raldebex.apptivevideos.ui.main.view.SubjectActivity
import com.raldebex.apptivevideos.ui.main.view.VoucherVerifyActivity
import com.raldebex.apptivevideos.ui.main.viewmodel.AssessmentDetailsViewModel
import com.raldebex.apptivevideos.ui.main.viewmodel.DashboardViewModel
import com.raldebex.apptivevideos.ui.main.viewmodel.DetailViewModel
import com.raldebex.apptivevideos.utils.Resource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VoucherAndDashboardTest {
    /**
     * The extras carry the book id and code the screen sends with the voucher, and the series name
     * it shows as its title.
     */
    private fun voucherScreen(): VoucherVerifyActivity {
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), VoucherVerifyActivity::class.java)
            .putExtra("book_id", "7").putExtra("book_code", "BK7").putExtra("series_name", "Grade 7 series")
        return Robolectric.buildActivity(VoucherVerifyActivity::class.java, intent).setup().get()
    }

    @Test
    fun voucherIsVerifiedOnceAndTheScreenCloses() {
        signedIn("9800000090", "7")
        val activity = voucherScreen()
        assertEquals("Grade 7 series", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        activity.findViewById<Button>(R.id.btnVoucher).performClick()
        // An empty code is refused on the screen, with an error on the input layout and no request
        // sent.
        assertEquals("Please enter the voucher code", activity.findViewById<TextInputLayout>(R.id.voucher_lay).error)

        activity.findViewById<EditText>(R.id.etVoucher).setText("AVS-7-1001")
        activity.findViewById<Button>(R.id.btnVoucher).performClick()
        // The server's answer arrives on another thread, so the alert is polled for.
        awaitMain("the answer") { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("Voucher verified", alertMessage())
        answerAlert(AlertDialog.BUTTON_POSITIVE)
        // OK on the success alert closes the screen.
        assertTrue(activity.isFinishing)

        val again = voucherScreen()
        again.findViewById<EditText>(R.id.etVoucher).setText("AVS-7-1001")
        again.findViewById<Button>(R.id.btnVoucher).performClick()
        // Waits until an alert other than the earlier success alert is the newest one.
        awaitMain("the refusal") { alertMessage() != "Voucher verified" }
        assertEquals("This voucher code has already been used", alertMessage())
        answerAlert(AlertDialog.BUTTON_POSITIVE)
        // OK on the refusal leaves the screen open, so the user can enter another code.
        assertFalse(again.isFinishing)
        again.findViewById<android.view.View>(R.id.llBack).performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun dashboardSeriesAndTheAdaptersTapRules() {
        val prefs = signedIn("9800000091", "8")
        // Redeems a grade 8 voucher through the API, so the Grade 8 series is active on the
        // dashboard.
        TestServer.api().postVoucherData("1", hashMapOf("voucher_code" to "AVS-8-1001", "book_id" to "8")).execute()
        // A plain Activity is enough as the context for the view model and the adapter.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewModel = DashboardViewModel(DashboardRepository.instances)
        var dashboard: DashboardModel? = null
        // observeForever needs no lifecycle owner; every posted value replaces dashboard.
        viewModel.mutableDashData().observeForever { dashboard = it }
        viewModel.getDashData(activity, hashMapOf("mobile" to "9800000091", "app_type" to "AVS"))
        awaitMain("the dashboard") { dashboard != null }
        val series = dashboard!!.data!!
        assertEquals(listOf("Grade 6 series", "Grade 7 series", "Grade 8 series"), series.map { it.seriesName })
        // While the server answers 503, the request shows the error toast instead of new data.
        serverDown {
            viewModel.getDashData(activity, hashMapOf("mobile" to "9800000091", "app_type" to "AVS"))
            awaitMain("the error") { ShadowToast.getTextOfLatestToast() == "Something went wrong" }
        }
        // The loading dialog is dismissed after the error as well.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The failed request leaves the LiveData holding the earlier series.
        assertEquals(series, dashboard!!.data)

        // A series that is paid for but whose voucher is no longer valid, added as position 3.
        val expired = Data().apply { id = 9; seriesName = "Old series"; book_code = "BK9"; is_payment_done = 1; is_voucher_valid = 0 }
        val adapter = DashboardAdapter(ArrayList(series + expired), activity, prefs)
        // Each tap binds a fresh holder to position and clicks its card, then runs what the click
        // posts.
        val tap = { position: Int ->
            val holder = adapter.createViewHolder(FrameLayout(activity), 0)
            adapter.bindViewHolder(holder, position)
            holder.mCardView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Position 2 is the activated Grade 8 series: it opens the subjects and stores its id as
        // series_id.
        tap(2)
        assertEquals(ComponentName(activity, SubjectActivity::class.java), shadowOf(activity).nextStartedActivity.component)
        assertEquals(8, prefs.getInt("series_id", 0))

        // Position 3 is paid but its voucher is invalid, so it gets the expired message.
        tap(3)
        assertEquals("Voucher has expired. Please purchase/verify a new voucher code.", alertMessage())
        // Position 0, the Grade 6 series, has no active voucher. Positive on its alert opens
        // voucher entry for book 6.
        tap(0)
        assertEquals("Voucher is not activated. Please activate/purchase a new voucher.", alertMessage())
        answerAlert(AlertDialog.BUTTON_POSITIVE)
        val voucher = shadowOf(activity).nextStartedActivity
        assertEquals(ComponentName(activity, VoucherVerifyActivity::class.java), voucher.component)
        assertEquals("6", voucher.getStringExtra("book_id"))
        assertEquals("Grade 6 series", voucher.getStringExtra("series_name"))

        // On a device the search is worked out on a worker thread (the host runs it inline): that part alone
        // leaves the rows shown alone, which change only when the main thread publishes the result.
        val filter = adapter.filter
        // performFiltering is protected, so it is reached by reflection and called directly.
        val search = filter.javaClass.getDeclaredMethod("performFiltering", CharSequence::class.java).apply { isAccessible = true }
        // Runs only the filtering half on another thread, with its result thrown away.
        Thread { search.invoke(filter, "old") }.apply { start() }.join()
        // The shown rows are unchanged: all four entries remain.
        assertEquals(4, adapter.itemCount)
        filter.filter("old")
        // Of the four entries, only the expired series matches "old".
        assertEquals(listOf(expired), adapter.filterList)
    }

    @Test
    fun assessmentAndDetailData() {
        // Builds the view model by hand over ApiHelper, using the client that points at the test
        // server.
        val viewModel = AssessmentDetailsViewModel(AssessmentDetailsRepository(ApiHelper(TestServer.api())))
        val answers = ArrayList<Resource.Status>()
        var url: String? = null
        viewModel.getAssessmentData("1", hashMapOf("topic_id" to "611")).observeForever {
            answers.add(it.status)
            url = it.data?.data?.url
        }
        // Statuses arrive one by one from the request; the wait ends on the first SUCCESS.
        awaitMain("the assessment") { answers.lastOrNull() == Resource.Status.SUCCESS }
        // LOADING is posted before the request's answer.
        assertEquals(Resource.Status.LOADING, answers.first())
        // The assessment URL is the server's base URL followed by the topic's path.
        assertEquals(TestServer.server.baseUrl() + "assessment/611", url)

        // The detail list comes from the repository with no request and holds a single entry named
        // Video.
        assertEquals(listOf("Video"), DetailViewModel(DetailRepository.instance).getTopics().value!!.map { it.getname() })
    }
}
