/*
 * Shows the in-app purchase plans for the grade stored in preferences, together with the user's
 * purchase history. onCreate sets up the views, the helpers and a BillingManager, which reports
 * back through the BillingUpdatesListener callbacks. onPurchasesUpdate stores purchases and
 * reloads the history, onConsumeFinished requests details for every billingMap product, and
 * onQueryProductDetails stores them and builds the pager. callAdapter and setViewPager share the
 * purchases and listAllProducts lists, and both drop bought single products while keeping
 * billingListCombo entries. Tapping a plan calls onItemPurchase, which sets paymentCode so that
 * onResume queries purchases again.
 */
package com.raldebex.apptivevideos.ui.main.view

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.MarginPageTransformer
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.material.tabs.TabLayoutMediator
import com.raldebex.apptivevideos.R
import com.raldebex.apptivevideos.data.manager.AppConnectivityManager
import com.raldebex.apptivevideos.data.model.PurchaseDataModel
import com.raldebex.apptivevideos.databinding.ActivityPurchaseBinding
import com.raldebex.apptivevideos.inAppBilling.BillingManager
import com.raldebex.apptivevideos.inAppBilling.BillingUpdatesListener
import com.raldebex.apptivevideos.inAppBilling.BookBilling
import com.raldebex.apptivevideos.ui.base.dialog.ShowDialog
import com.raldebex.apptivevideos.ui.base.helper.DataBaseHelper
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper
import com.raldebex.apptivevideos.ui.main.adapter.PurchaseAdapter
import com.raldebex.apptivevideos.ui.main.adapter.PurchaseViewPagerAdapter

class PurchaseActivity : AppCompatActivity(), BillingUpdatesListener,
    PurchaseViewPagerAdapter.OnItemPurchaseListener {
    private lateinit var binding: ActivityPurchaseBinding
    private lateinit var billingManager: BillingManager
    /**
     * Starts at 0. onItemPurchase sets it to 1 when a billing flow starts, which makes onResume
     * query purchases.
     */
    private var paymentCode = 0
    private var listPurchaseHistory: ArrayList<PurchaseDataModel> = ArrayList()
    private lateinit var mAppConnectivityManager: AppConnectivityManager
    private lateinit var dbHelper: DataBaseHelper
    private lateinit var pHelper: PreferenceHelper
    /**
     * Empty from onCreate until onPurchasesUpdate replaces it. Both callAdapter and setViewPager
     * walk it.
     */
    private lateinit var purchases: List<Purchase>
    /**
     * The same list object is handed to every PurchaseViewPagerAdapter, so trimming it in place
     * changes what the pager shows.
     */
    private val listAllProducts = ArrayList<ProductDetails>()
    private lateinit var adapterViewPager: PurchaseViewPagerAdapter
    private lateinit var adapter: PurchaseAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase)
        binding.toolbar.toolbar.title = "Plans"
        binding.toolbar.toolbar.setTitleTextColor(
            ContextCompat.getColor(
                this,
                R.color.teal_700
            )
        )
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.arrow_back_24)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        mAppConnectivityManager = AppConnectivityManager.getInstance(this)
        dbHelper = DataBaseHelper(this)
        pHelper = PreferenceHelper(this)
        // A placeholder adapter over the still-empty list with the demo off. setViewPager replaces
        // it once product details arrive.
        adapterViewPager = PurchaseViewPagerAdapter(this, listAllProducts, false)
        purchases = ArrayList()
        // The activity is both context and listener. The callbacks below post their view work
        // through runOnUiThread.
        billingManager = BillingManager(this, this)
    }

    override fun onResume() {
        super.onResume()
        // Purchases are only re-queried once a purchase flow has been started, and the answer
        // arrives in onPurchasesUpdate.
        if (paymentCode == 1) {
            billingManager.queryPurchases()
        }
        // Otherwise callAdapter runs only from onPurchasesUpdate, so when offline the history is
        // loaded from the database here.
        if (!mAppConnectivityManager.isConnected) {
            callAdapter()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the BillingManager created in onCreate.
        billingManager.destroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onPurchasesUpdate(purchases: List<Purchase>) {
        Log.d("Download_Purchase: ", "data inserted")
        this.purchases = purchases
        // The purchases are written before the UI reload so that getPurchaseHistory in callAdapter
        // reads them.
        dbHelper.insertUpdateInAPPBillingData(purchases)
        runOnUiThread { callAdapter() }
    }

    override fun onConsumeFinished() {
        Log.d("Download_Purchase: ", "on Consume Finished")
        val list = ArrayList<String>()
        // Only the values of billingMap are requested; its keys are ignored.
        for ((_, value) in BookBilling.billingMap) {
            list.add(value)
        }
        billingManager.queryProductDetailsAsync(list)
    }

    override fun onQueryProductDetails(productDetails: List<ProductDetails>) {
        Log.d("Download_Purchase: ", "on Query Product Details")
        // Appends to the shared list, then stores the whole list.
        listAllProducts.addAll(productDetails)
        dbHelper.insertProductDetails(listAllProducts)
        runOnUiThread { setViewPager() }
    }

    private fun callAdapter() {
        binding.rvPurchase.layoutManager = LinearLayoutManager(this)
        // The key is "bk" followed by the grade preference, the same form setViewPager and
        // onItemPurchase match product ids against.
        val grade = "bk" + pHelper.getString("grade", "")
        listPurchaseHistory = dbHelper.getPurchaseHistory(grade)
        // tvTitle is only ever made visible here; nothing hides it again.
        if (listPurchaseHistory.isNotEmpty()) {
            binding.tvTitle.visibility = View.VISIBLE
        }
        if (listPurchaseHistory.isEmpty()) {
            binding.tvNoDataFound.visibility = View.VISIBLE
            binding.rvPurchase.visibility = View.GONE
        } else {
            binding.tvNoDataFound.visibility = View.GONE
            binding.rvPurchase.visibility = View.VISIBLE
            adapter = PurchaseAdapter(listPurchaseHistory, this)
            binding.rvPurchase.adapter = adapter
        }
        // Removes from the pager each non-combo product whose id contains a purchased id. The
        // break ends the loop right after remove, so the iteration never continues over a changed
        // list, and at most one product goes per purchase.
        if (listAllProducts.isNotEmpty()) {
            for (purchase in purchases) {
                // Only the first product of each purchase is checked.
                val sProductId = purchase.products[0]
                for (details in listAllProducts) {
                    val productId = details.productId
                    if (productId.contains(sProductId) && !BookBilling.billingListCombo.contains(
                            details.productId
                        )
                    ) {
                        listAllProducts.remove(details)
                        adapterViewPager.notifyDataSetChanged()
                        break
                    }
                }
            }
        }
    }

    private fun setViewPager() {
        Log.d("Download_Purchase: ", "setViewPager")
        val grade = "bk" + pHelper.getString("grade", "")
        // First pass: drops non-combo products of this grade that were already bought, matching by
        // exact id through firstOrNull.
        for (purchase in purchases) {
            val productId = purchase.products[0]
            if (productId.contains(grade)) {
                val details = listAllProducts.firstOrNull { it.productId == productId }
                if (details != null && !BookBilling.billingListCombo.contains(details.productId)) {
                    listAllProducts.remove(details)
                }
            }
        }

        // Walks backward so that removing an item never shifts an index still to be visited. This
        // leaves only products of the current grade.
        for (i in listAllProducts.size - 1 downTo 0) {
            val details = listAllProducts[i]
            val productId = details.productId
            if (!productId.contains("bk" + pHelper.getString("grade", ""))) {
                listAllProducts.remove(details)
            }
        }
        if (listAllProducts.size > 1) {
            // Sorts by the formatted price text compared as strings, and throws if a product has
            // no one-time offer.
            listAllProducts.sortBy { it.oneTimePurchaseOfferDetails!!.formattedPrice }
        }
        // Keeps every page alive off-screen.
        binding.viewPager.offscreenPageLimit = listAllProducts.size
        val nextGrade = pHelper.getString("grade", "")
        // The demo is enabled only when no history entry's grade contains the current grade.
        val isDemoEnable = !listPurchaseHistory.any { it.grade.contains(nextGrade) }
        // Reverse the sorted list in place
        var j = listAllProducts.size - 1
        // The loop swaps ends toward the middle. Size 4 gives 1, so i=0 swaps 0↔3 and i=1 swaps
        // 1↔2. Size 5 gives 2, and the middle swaps with itself, leaving the sort order
        // descending.
        val sizeToLoop = (listAllProducts.size - 1) / 2
        if (listAllProducts.isNotEmpty()) {
            for (i in 0..sizeToLoop) {
                val details = listAllProducts[i]
                listAllProducts[i] = listAllProducts[j]
                listAllProducts[j] = details
                j--
            }
        }
        // The new adapter gets the reversed list and the demo flag.
        adapterViewPager = PurchaseViewPagerAdapter(this, listAllProducts, isDemoEnable)
        binding.viewPager.adapter = adapterViewPager
        binding.viewPager.clipToPadding = false
        binding.viewPager.clipChildren = false
        // The 80 px side padding, with clipping turned off, lets neighbouring pages show at the
        // edges, and the transformer adds 20 px between pages.
        binding.viewPager.setPadding(80, 0, 80, 0)
        val pageTransformer = MarginPageTransformer(20)
        binding.viewPager.setPageTransformer(pageTransformer)
        binding.viewPager.currentItem = 0
        // Creates one tab per page with no label; the tabs act as page indicators.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
        // Marks the combo products of this grade whose id contains a purchased id, so the adapter
        // can show them as owned. At most one is marked per purchase.
        for (purchase in purchases) {
            val sProductId = purchase.products[0]
            for (details in listAllProducts) {
                val productId = details.productId
                if (productId.contains("bk" + pHelper.getString(
                        "grade",
                        ""
                    )) && BookBilling.billingListCombo.contains(details.productId) && productId.contains(
                        sProductId
                    )
                ) {
                    adapterViewPager.updatePurchasedProducts(sProductId)
                    break
                }
            }
        }
    }

    override fun onItemPurchase(productDetails: ProductDetails) {
        // A combo can't be bought while any individual product of this grade is recorded in the
        // database; every other product goes straight to the billing flow.
        if (BookBilling.billingListCombo.contains(productDetails.productId)) {
            if (dbHelper.getPurchasedProductIds("bk" + pHelper.getString("grade", "")).size > 0) {
                ShowDialog.showAlert(this, "You have already purchased individual products", false)
            } else {
                paymentCode = 1
                billingManager.initiatePurchaseFlow(productDetails)
            }
        } else {
            paymentCode = 1
            billingManager.initiatePurchaseFlow(productDetails)
        }
    }
}
