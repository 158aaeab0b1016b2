/*
 * Shows one in-app product, named by the intent's "book_name" extra, and lets the user buy it
 * through BillingManager, with this activity as its BillingUpdatesListener. The click handler
 * starts the purchase flow and sets paymentCode. onResume then queries purchases again, and
 * onPurchasesUpdate marks the button as owned and leaves the screen when a matching purchase
 * appears. onConsumeFinished requests the product's details, which onQueryProductDetails stores in
 * productBuy and renders into the title, price and description views. Every view update is posted
 * with runOnUiThread.
 */
package com.raldebex.apptivevideos.inAppBilling

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.KeyEvent
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.raldebex.apptivevideos.R
import com.raldebex.apptivevideos.databinding.ActivityInAppBillingBinding
import com.raldebex.apptivevideos.ui.base.helper.DataBaseHelper

class InAppBillingActivity : AppCompatActivity(), BillingUpdatesListener {

    private val tag = "test_"+InAppBillingActivity::class.java.simpleName
    private lateinit var binding: ActivityInAppBillingBinding
    private lateinit var billingManager: BillingManager

    private lateinit var dbHelper: DataBaseHelper
    private val tagA = "InAppBillingManagerPra"
    /**
     * Set to 1 only when the purchase flow is started from the button. onResume and
     * onPurchasesUpdate both check it, and nothing here sets it back to 0.
     */
    private var paymentCode: Int = 0
    /**
     * Null until product details arrive. While it is null, the Buy branch of the click handler
     * does nothing.
     */
    private var productBuy: ProductDetails? = null


    /**
     * The back key navigates up, the same as the toolbar arrow. Any other key returns false
     * without calling super, so the activity leaves it unhandled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> return super.onSupportNavigateUp()
            else -> false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_in_app_billing)
        billingManager = BillingManager(this, this)
        dbHelper = DataBaseHelper(this)
        binding.toolbar.toolbar.title = "Purchase"
        binding.toolbar.toolbar.setTitleTextColor(ContextCompat.getColor(this,R.color.teal_700))
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.arrow_back_24)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Compares the button's current text with literal strings, so a branch runs only while the
        // button shows exactly "Buy" or "Purchased". Any other text makes the click a no-op.
        binding.btnPurchase.setOnClickListener {

            if (productBuy != null) {
                if (binding.btnPurchase.text == "Buy") {
                    paymentCode = 1
                    billingManager.initiatePurchaseFlow(productBuy!!)
                    return@setOnClickListener
                }
            }

            if (binding.btnPurchase.text == "Purchased") {

                Toast.makeText(
                    this, R.string.alert_already_purchased, Toast.LENGTH_SHORT
                ).show()
            }

        }

    }

    override fun onPurchasesUpdate(purchases: List<Purchase>) {
        Log.i(tagA, "onPurchasesUpdate")

        val filteredPurchases: MutableList<Purchase> = mutableListOf()

        for (testPurchase in purchases) {

            // Keeps only purchases whose first product id equals the book_name extra. A null extra
            // matches none of them.
            if (testPurchase.products[0] == intent.getStringExtra("book_name")) {
                filteredPurchases.add(testPurchase)
            }
        }

        for (testPurchase in filteredPurchases) {

            Log.i(tagA, testPurchase.products.toString())

            setBtnText(binding.btnPurchase, resources.getString(R.string.button_own))

            // Leaves the screen only when the purchase was started here. Opening the screen for an
            // item already owned just shows the owned label.
            if (paymentCode == 1) {
                super.onSupportNavigateUp()
            }

        }

        // The database receives the whole purchase list, not only the filtered matches.
        dbHelper.insertUpdateInAPPBillingData(purchases)

    }

    override fun onConsumeFinished() {
        Log.i(tagA, "onConsumeFinished")
        Log.i(tagA, billingManager.getBillingClientResponseCode().toString())
        val bookName = intent.getStringExtra("book_name")
        // Without the extra, no details are requested, so productBuy stays null and the Buy button
        // does nothing.
        if (bookName != null) {
            billingManager.queryProductDetailsAsync(listOf(bookName))
        }
    }


    override fun onQueryProductDetails(productDetails: List<ProductDetails>) {

        Log.i(tagA, "onQueryProductDetails")
        // Without a Play Store (or for an unknown book) the list comes back empty.
        productBuy = productDetails.firstOrNull() ?: return
        setText(binding.tvTitle, productDetails[0].title)
        // Null when the product has no one-time purchase offer. In that case the price view keeps
        // its previous text.
        val price = productDetails[0].oneTimePurchaseOfferDetails
        if (price != null) {
            setSpannable(binding.tvPrice,price.formattedPrice)
        }
        setText(binding.tvDesc,productDetails[0].description)

    }

    // Function to convert html
    private fun setText(text: TextView, value: String) {
        runOnUiThread {
            val result: Spanned =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(
                        value,
                        Html.FROM_HTML_MODE_LEGACY
                    )
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(value)
                }
            text.setText(result)
        }
    }

    private fun setBtnText(text: Button, value: String) {
        runOnUiThread {
            text.setText(value)
        }
    }

    // Span positions follow the price's length p: price at 0..p, old price at p+1..p+8, discount
    // from p+9
    private fun setSpannable(text: TextView, value: String) {
        // Example with a price of length 7, such as "₹150.00": data is 23 characters long. Bold
        // and 1.3x size cover 0..7. Strikethrough and gray cover 8..15, skipping the leading
        // space. Orange covers 16..23, and 0.9x size covers 8..23.
        val stringOld = " \u20B9200.00"
        val stringDiscount = " 25% Off"
        val data = value + stringOld + stringDiscount
        val p = value.length

        val spannable = SpannableString(data)
        val boldSpan = StyleSpan(Typeface.BOLD)
        val strikeSpan = StrikethroughSpan()

        spannable.setSpan(
            boldSpan,
            0,
            p,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            strikeSpan,
            p + 1,
            p + stringOld.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_orange_color)),
            p + stringOld.length + 1,
            data.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(Color.GRAY),
            p + 1,
            p + stringOld.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            RelativeSizeSpan(1.3f),
            0,
            p,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            RelativeSizeSpan(0.9f),
            p + 1,data.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Only the setText call is posted to the UI thread. The spans are built on whichever
        // thread calls this method.
        runOnUiThread {
            text.setText(spannable)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(tag, "onResume")

        // When the activity resumes after the purchase flow, purchases are queried again so that
        // onPurchasesUpdate can see the new one.
        if (paymentCode == 1) {
            billingManager.queryPurchases()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Hands cleanup to BillingManager when the activity is destroyed.
        billingManager.destroy()
    }
}
