package com.raldebex.apptivevideos.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One book series of the dashboard, with its voucher state (1 = yes, 0 = no). */
class Data {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("series_name")
    @Expose
    var seriesName: String? = null

    @SerializedName("book_code")
    @Expose
    var book_code: String? = null

    @SerializedName("is_payment_done")
    @Expose
    var is_payment_done: Int? = null

    @SerializedName("is_voucher_valid")
    @Expose
    var is_voucher_valid: Int? = null
}
