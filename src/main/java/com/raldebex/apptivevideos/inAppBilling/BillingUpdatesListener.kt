/*
 * Callbacks BillingManager uses to report verified purchases, finished setup attempts and queried
 * product details.
 */
package com.raldebex.apptivevideos.inAppBilling

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

interface BillingUpdatesListener {

    fun onPurchasesUpdate(purchases: List<Purchase>)

    fun onConsumeFinished()

    fun onQueryProductDetails(productDetails: List<ProductDetails>)
}
