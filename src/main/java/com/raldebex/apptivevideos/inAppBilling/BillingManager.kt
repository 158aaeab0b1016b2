/*
 * Wraps a Google Play BillingClient for one-time (INAPP) products: it connects on construction,
 * loads owned purchases, checks each purchase's signature, acknowledges unacknowledged completed
 * ones, and reports results to a BillingUpdatesListener. Requests that need a connection go
 * through executeServiceRequest, which runs them at once when mIsServiceConnected is true and
 * otherwise reconnects first and runs them after a successful setup. queryPurchases clears
 * purchaseList and passes the result to onPurchasesUpdated, which fills the list through
 * handlePurchase and hands it to the listener. Results of launched purchase flows go to the
 * purchasesUpdatedListener lambda given to the client builder, not to onPurchasesUpdated. Callers
 * end the connection with destroy or removeListener.
 */
package com.raldebex.apptivevideos.inAppBilling

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import java.io.IOException

/**
 * Implements PurchasesUpdatedListener so queryPurchases can call onPurchasesUpdated directly; the
 * billing client itself is built with a separate listener.
 */
class BillingManager(
    private val context: Context,
    private val billingUpdatesListener: BillingUpdatesListener
) : PurchasesUpdatedListener {
    /**
     * Initial value of mBillingClientResponseCode, returned by getBillingClientResponseCode until
     * a setup through startServiceConnection records the code it received.
     */
    private val BILLING_MANAGER_NOT_INITIALIZED = -1
    private val TAG = "Test_BillingManager"
    /**
     * Public key handed to the signature check in verifyValidSignature for every purchase.
     */
    private val BASE_64_ENCODED_PUBLIC_KEY =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAr78+MZvMWyT4kOxmMCzmYSsN49o0NGd3GKQsL4hRnQDf6mMYAoWknYZknvwbNEYXnt2uWj3SOb9OmlJwlKKAWWOrBy5CN2d4MV7eni5dWDTCNhXEtVn6zJJn0afDcSI3LWAZAxXDoeUEhva0Aom+nqkhAycmUswmO8qoEOHjZOuAzqPNya5sPLRFVRdjSTkW/10dPPKtGqEKV5oCwLYphquMHscNa5VE64A1nIlRSOJS5OSz0T79k/4p9DYVu0QUlTtO235PoD9c/d6r8PMmS01ddNuBWsFYOpZxSl5BQCIj3WrZGzXEKCoEiFvuV7+XVE3s9qK3as5gnkfgiqyHhwIDAQAB"

    /**
     * Set only by the callbacks in startServiceConnection; the connection opened in init leaves it
     * false.
     */
    private var mIsServiceConnected = false
    /**
     * Receives purchase flow results: on OK it only logs each purchase's products, package and
     * time, without verifying, storing or acknowledging them; a cancel or any other error shows a
     * toast, and developer errors are only logged.
     */
    private var purchasesUpdatedListener: PurchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
                for (purchase in purchases) {
                    val alreadyPurchase = purchase.products
                    val packageName = purchase.packageName
                    val purchaseTime = purchase.purchaseTime
                    Log.d("All_Books: ", "$alreadyPurchase    $packageName    $purchaseTime")
                }
            } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
                Toast.makeText(
                    context,
                    "Sorry, you have canceled purchase Subscription.",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (billingResult.responseCode == BillingResponseCode.DEVELOPER_ERROR) {
                Log.d(TAG, "Developer error")
            } else {
                Toast.makeText(context, "Sorry, some error occurred.", Toast.LENGTH_SHORT).show()
            }
        }
    /**
     * Shows the same toast whatever billing result the acknowledgement returns.
     */
    private var acknowledgePurchaseResponseListener: AcknowledgePurchaseResponseListener =
        AcknowledgePurchaseResponseListener {
            Toast.makeText(context, "Purchase acknowledged", Toast.LENGTH_LONG).show()
        }

    /**
     * Lets one-time products be bought in a pending state; handlePurchase stores such purchases
     * but does not acknowledge them.
     */
    var params: PendingPurchasesParams =
        PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()

    // Instance variable responsible for billing.
    private var billingClient: BillingClient =
        BillingClient.newBuilder(context).setListener(purchasesUpdatedListener)
            .enablePendingPurchases(params).build()

    /**
     * Verified purchases from the latest query; cleared before each OK queryPurchases result and
     * appended to by handlePurchase.
     */
    private var purchaseList: ArrayList<Purchase> = ArrayList()

    // Keeps the result code of the most recent BillingClient setup.
    private var mBillingClientResponseCode: Int

    init {
        mBillingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED

        // Start the connection as soon as the object is created.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                // Do nothing. Rely on next query to retry the connection.
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    Log.d(TAG, "Setup successful. Querying inventory.")
                    // This listener never sets mIsServiceConnected, so executeServiceRequest sees
                    // false here and opens a second connection through startServiceConnection
                    // before the query runs.
                    queryPurchases()
                }
            }
        })
    }

    /**
     * Loads owned INAPP purchases once connected; a non-OK query result is dropped without
     * clearing purchaseList or notifying the listener.
     */
    fun queryPurchases() {
        val queryToExecute = Runnable {
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
            { responseCode, purchases ->
                if (responseCode.responseCode == BillingResponseCode.OK) {
                    // Clearing first keeps purchaseList to this query's verified purchases instead
                    // of piling them up across queries.
                    purchaseList.clear()
                    onPurchasesUpdated(responseCode, purchases)
                }
            }
        }
        executeServiceRequest(queryToExecute)
    }

    /**
     * Opens a connection and, only on an OK setup, marks it connected and runs the pending
     * request; after a failed setup the request is not run or retried.
     */
    private fun startServiceConnection(executeOnSuccess: Runnable?) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    mIsServiceConnected = true
                    executeOnSuccess?.run()
                }
                // Recorded for every setup outcome, after executeOnSuccess has already run, so
                // getBillingClientResponseCode reflects the latest attempt.
                mBillingClientResponseCode = billingResult.responseCode
                // Called after failed setups too, not only successful ones.
                billingUpdatesListener.onConsumeFinished()
            }

            override fun onBillingServiceDisconnected() {
                // The next executeServiceRequest then reconnects before running its request.
                mIsServiceConnected = false
            }
        })
    }

    private fun executeServiceRequest(runnable: Runnable) {
        if (mIsServiceConnected) {
            runnable.run()
        } else {
            // If billing service was disconnected, we try to reconnect 1 time.
            startServiceConnection(runnable)
        }
    }


    // Handles the result of a purchases query.
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Each purchase goes through handlePurchase before the listener sees purchaseList, so an
        // OK result with an empty list, or with no purchase passing verification, produces no
        // onPurchasesUpdate call.
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            Log.i(
                TAG,
                "${billingResult.responseCode}     ${billingResult.debugMessage}       onPurchasesUpdated"
            )
            for (purchase in purchases) {
                Log.i("All Purchase: ", "${purchase.purchaseState}     ${purchase.originalJson}")
                handlePurchase(purchase)
            }
            // The listener receives the same list object, so the next queryPurchases clears what
            // it holds.
            if (!purchaseList.isNullOrEmpty()) {
                billingUpdatesListener.onPurchasesUpdate(purchaseList)
            }

        } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
            Log.i(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping")
        } else {
            Log.w(TAG, "onPurchasesUpdated() got unknown resultCode: $billingResult")
        }
    }

    // Returns the value Billing client response code or BILLING_MANAGER_NOT_INITIALIZED if the
    // client connection response was not received yet.
    fun getBillingClientResponseCode(): Int {
        return mBillingClientResponseCode
    }

    /**
     * Ends the connection only when the client reports ready, and leaves mIsServiceConnected
     * unchanged.
     */
    fun destroy() {
        Log.d(TAG, "Destroying the manager.")
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }

    /**
     * Purchases failing the signature check are neither stored nor acknowledged; pending purchases
     * that pass are stored but not acknowledged.
     */
    private fun handlePurchase(purchase: Purchase) {
        // Verify signature
        val signedData = purchase.originalJson
        val signature = purchase.signature
        if (!verifyValidSignature(signedData, signature)) {
            Log.i(TAG, "Got a purchase: $purchase; but signature is bad. Skipping...")
            return
        }

        purchaseList.add(purchase)

        // Acknowledge the purchase if it hasn't already been acknowledged.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                billingClient!!.acknowledgePurchase(
                    acknowledgePurchaseParams,
                    acknowledgePurchaseResponseListener
                )
            }
        }
    }

    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     *
     *
     * Note: It's strongly recommended to perform such check on your backend since hackers can
     * replace this method with "constant true" if they decompile/rebuild your app.
     *
     */
    private fun verifyValidSignature(signedData: String, signature: String): Boolean {
        // Only IOException turns into false; any other exception, including the RuntimeException
        // below, propagates through handlePurchase to its callers.
        return try {
            val base64Key = BASE_64_ENCODED_PUBLIC_KEY

            // A key still holding the marker text fails with an exception instead of producing a
            // verification result.
            if (base64Key.contains("CONSTRUCT_YOUR")) throw RuntimeException("Please update your app's public key at: $BASE_64_ENCODED_PUBLIC_KEY")
            // This boolean decides in handlePurchase whether the purchase is kept.
            Security().verifyPurchase(base64Key, signedData, signature)

        } catch (e: IOException) {
            Log.e(TAG, "Got an exception trying to validate a purchase: $e")
            false
        }
    }

    /**
     * Goes through executeServiceRequest so a disconnected client reconnects first; the outcome
     * arrives at purchasesUpdatedListener.
     */
    fun initiatePurchaseFlow(productDetails: ProductDetails) {
        val purchaseFlowRequest = Runnable {
            Log.d(TAG, "Launching in-app purchase flow. Replace old SKU? ")
            val billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(
                        productDetails
                    ).build()
                )
            ).build()
            // context must be an Activity, otherwise this cast throws ClassCastException when the
            // request runs.
            billingClient.launchBillingFlow(context as Activity, billingFlowParams)
        }

        executeServiceRequest(purchaseFlowRequest)
    }

    /**
     * Every ID becomes an INAPP product entry, e.g. ["bk6_maths", "bk6_combo"] yields two entries;
     * the request bypasses executeServiceRequest and ignores the billing result, passing whatever
     * list comes back to the listener.
     */
    fun queryProductDetailsAsync(productId: List<String>) {
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        productId.forEach {
            productList.add(
                QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                    .setProductType(BillingClient.ProductType.INAPP).build()
            )
        }

        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()

        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { _, productDetailsList ->
            billingUpdatesListener.onQueryProductDetails(productDetailsList)
        }
    }

    /**
     * Unlike destroy, ends the connection without checking isReady.
     */
    fun removeListener() {
        billingClient.endConnection()
    }
}
