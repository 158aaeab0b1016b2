/*
 * Drives the purchase screens under Robolectric by calling their listener methods directly with
 * ProductDetails and Purchase objects built by PlayAnswers. Each test signs in a user for a grade,
 * starts an activity and feeds it products or purchases. It then runs the main looper and checks
 * views, toasts and the database. Together the tests cover the plan list and history, the combo
 * rule, the single-book screen, signature checks in BillingManager, and topics unlocked by a
 * stored combo.
 */
package com.raldebex.apptivevideos

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PlayAnswers.product
import com.android.billingclient.api.PlayAnswers.purchase
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.raldebex.apptivevideos.inAppBilling.BillingManager
import com.raldebex.apptivevideos.inAppBilling.BillingUpdatesListener
import com.raldebex.apptivevideos.inAppBilling.InAppBillingActivity
import com.raldebex.apptivevideos.ui.base.helper.DataBaseHelper
import com.raldebex.apptivevideos.ui.main.view.PurchaseActivity
import com.raldebex.apptivevideos.ui.main.view.TopicRvActivity
import com.raldebex.apptivevideos.ui.main.view.player.ExoMediaPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The host has no Play Store: the app stays unpaid, and only these tests' own calls hand it products and purchases. */
@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs every task queued on the main looper, so views updated through posted work are settled
     * before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun plansShowHistoryAndTheGradesProductsAndRefuseTheComboOverASingleBook() {
        signedIn("9800000080", "7")
        val activity = Robolectric.buildActivity(PurchaseActivity::class.java).setup().get()
        // History is fed before products and holds one owned book, bk7_science.
        activity.onPurchasesUpdate(listOf(purchase("bk7_science")))
        activity.onQueryProductDetails(listOf(product("bk6_science", "Science", "₹150.00"), product("bk7_science", "Science", "₹150.00"),
            product("bk7_maths", "Maths", "₹160.00"), product("bk7_combo", "All Subjects", "₹600.00")))
        idle()
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.rvPurchase).adapter!!.itemCount)
        val pages = activity.findViewById<ViewPager2>(R.id.viewPager).getChildAt(0) as RecyclerView
        // Of the four products only two plan rows appear, the combo first and then Maths. The
        // grade-6 product and the owned Science are left out.
        assertEquals(2, pages.adapter!!.itemCount)
        val combo = pages.row(0)
        assertEquals("All Subjects", combo.findViewById<TextView>(R.id.tv_subject).text.toString())
        assertEquals("Maths", pages.row(1).findViewById<TextView>(R.id.tv_subject).text.toString())

        // Owning a single book blocks the combo, which answers with an alert instead of starting a
        // purchase.
        combo.findViewById<Button>(R.id.btnPurchase).performClick()
        assertEquals("You have already purchased individual products", alertMessage())

        // Buy hands the product to Play Billing, which finds no Play Store: nothing is bought.
        pages.row(1).findViewById<Button>(R.id.btnPurchase).performClick()
        idle()
        assertTrue(ShadowLog.getLogsForTag("Download_Purchase: ").any { it.msg == "on Consume Finished" })
        // No purchase comes back, so the product is not stored.
        assertFalse(DataBaseHelper(app).productExist("bk7_maths"))
    }

    @Test
    fun anOwnedComboIsMarkedPurchasedAndOfflineWithoutHistoryShowsTheEmptyText() {
        signedIn("9800000082", "8")
        val activity = Robolectric.buildActivity(PurchaseActivity::class.java).setup().get()
        // An owned combo turns its button into "Purchased", and tapping it only shows a toast.
        activity.onPurchasesUpdate(listOf(purchase("bk8_combo")))
        activity.onQueryProductDetails(listOf(product("bk8_maths", "Maths", "₹160.00"), product("bk8_combo", "All Subjects", "₹600.00")))
        idle()
        val combo = (activity.findViewById<ViewPager2>(R.id.viewPager).getChildAt(0) as RecyclerView).row(0)
        assertEquals("Purchased", combo.findViewById<Button>(R.id.btnPurchase).text.toString())
        combo.findViewById<Button>(R.id.btnPurchase).performClick()
        assertEquals(app.getString(R.string.alert_already_purchased), ShadowToast.getTextOfLatestToast())

        // Same user, a different grade and no active network: the screen shows its empty-history
        // text.
        signedIn("9800000082", "6")
        shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val offline = Robolectric.buildActivity(PurchaseActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, offline.findViewById<View>(R.id.tvNoDataFound).visibility)
    }

    @Test
    fun oneBookShowsItsPriceAndBecomesPurchased() {
        signedIn("9800000081", "7")
        // The product id is passed in as book_name.
        val intent = Intent(app, InAppBillingActivity::class.java).putExtra("book_name", "bk7_maths")
        val activity = Robolectric.buildActivity(InAppBillingActivity::class.java, intent).setup().get()
        activity.onQueryProductDetails(listOf(product("bk7_maths", "Maths", "₹160.00")))
        idle()
        // The title shown is the product's title, which PlayAnswers builds as the name plus "
        // (Apptive Videos)". The price text only has to start with the formatted price.
        assertEquals("Maths (Apptive Videos)", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.tvPrice).text.startsWith("₹160.00"))
        val buy = activity.findViewById<Button>(R.id.btnPurchase)
        buy.performClick()
        idle()
        // No purchase completes, so the button keeps its label.
        assertEquals("Buy", buy.text.toString())

        // A purchase handed in directly relabels the button and is stored in the database.
        activity.onPurchasesUpdate(listOf(purchase("bk7_maths")))
        idle()
        assertEquals("Purchased", buy.text.toString())
        assertTrue(DataBaseHelper(app).productExist("bk7_maths"))
        buy.performClick()
        assertEquals(app.getString(R.string.alert_already_purchased), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPurchaseWhoseSignatureDoesNotVerifyIsSkipped() {
        val handedOn = ArrayList<Purchase>()
        val manager = BillingManager(app, object : BillingUpdatesListener {
            override fun onConsumeFinished() {}
            override fun onPurchasesUpdate(purchases: List<Purchase>) { handedOn.addAll(purchases) }
            override fun onQueryProductDetails(productDetails: List<ProductDetails>) {}
        })
        val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
        // Two purchases arrive with an OK result, and neither reaches the listener.
        manager.onPurchasesUpdated(ok, listOf(purchase("bk7_combo", "c2lnbmVkIGJ5IHNvbWVvbmUgZWxzZQ=="), purchase("bk7_maths")))
        assertTrue(handedOn.isEmpty())
    }

    @Test
    fun anOwnedComboUnlocksTheBooksTopics() {
        val prefs = signedIn("9800000083", "7")
        // The combo is stored straight into the database, so no billing screen is involved.
        // subject_id and assessment_type are set before the topics screen starts.
        DataBaseHelper(app).insertUpdateInAPPBillingData(listOf(purchase("bk7_combo")))
        prefs.setInt("subject_id", 7)
        prefs.setString("assessment_type", "Topics")
        val activity = Robolectric.buildActivity(TopicRvActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.mExpListView)
        // The topics arrive asynchronously, so the test waits until six rows are shown.
        awaitMain("the topics") { (list.adapter?.itemCount ?: 0) == 6 }
        list.row(0).findViewById<View>(R.id.tvTopic).performClick()
        // After the first row's topic is tapped, the third row shows its rLayout. Tapping that
        // row's card starts the video player.
        val paid = list.row(2)
        assertEquals(View.VISIBLE, paid.findViewById<View>(R.id.rLayout).visibility)
        paid.findViewById<View>(R.id.childCard).performClick()
        assertEquals(ExoMediaPlayer::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
