/*
 * Gson model for an OTP reply: error flag, code, message, voucher flag and a list of ClassListData
 * entries.
 */
package com.raldebex.apptivevideos.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OtpResponseData {
    @SerializedName("error")
    @Expose
    var error: Boolean? = null

    @SerializedName("code")
    @Expose
    var code: Int? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("is_voucher")
    @Expose
    var voucher: Boolean? = null

    /**
     * With no SerializedName, Gson matches the key data by field name.
     */
    @Expose
    var data: List<ClassListData>? = null
}
