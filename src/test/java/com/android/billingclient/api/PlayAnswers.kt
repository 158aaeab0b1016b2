package com.android.billingclient.api

/**
 * What Play would hand the app: the host has no Play Store, so only a test's own call passes
 * these in. ProductDetails is built from its JSON here, in its own package.
 */
object PlayAnswers {
    fun product(id: String, name: String, price: String): ProductDetails = ProductDetails(
        """{"productId":"$id","type":"inapp","title":"$name (Apptive Videos)","name":"$name","description":"All videos of $name",
           "oneTimePurchaseOfferDetails":{"formattedPrice":"$price","priceAmountMicros":1,"priceCurrencyCode":"INR"}}""")

    fun purchase(id: String, signature: String = ""): Purchase = Purchase(
        """{"orderId":"GPA.$id","packageName":"com.raldebex.apptivevideos","productId":"$id","purchaseTime":1718000000000,
           "purchaseState":0,"purchaseToken":"token-$id","acknowledged":true}""", signature)
}
