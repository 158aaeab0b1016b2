/*
 * Gson model for general server replies, covering user, payment, device, activity, class and
 * voucher details plus a list of ClassListData entries. Fields without defaults stay null when
 * their keys are missing. isDevice, isActive and voucher instead keep true, an empty string and
 * false.
 */
package com.raldebex.apptivevideos.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResponseData {

    @SerializedName("error")
    @Expose
     var error: Boolean? = null

    @SerializedName("user_id")
    @Expose
    var user_id: String? = null

    @SerializedName("user_mobile")
    @Expose
    var user_mobile: String? = null

    @SerializedName("message")
    @Expose

    var message: String? = null

    @SerializedName("payment_text")
    @Expose
     var payment_text: String? = null

    @SerializedName("order_id")
    @Expose
    var order_id: String? = null


    @SerializedName("code")
    @Expose
    var code: Int? = null

    @SerializedName("payment_url")
    @Expose
     var payment_url: String? = null

    @SerializedName("is_device")
    @Expose
    var isDevice: Boolean = true

    @SerializedName("is_active")
    @Expose
    var isActive: String = ""

    @SerializedName("class")
    @Expose
    var classData: String? = null

    @SerializedName("mcm_code")
    @Expose
    var mcm_code: String? = null

    /**
     * This Boolean reads the key is_vouvher. The private is_voucher string below fills from a
     * different key.
     */
    @SerializedName("is_vouvher")
    @Expose
    var voucher: Boolean = false

    /**
     * is_voucher and set_voucher read and write the private string that comes from the key
     * is_voucher.
     */
    fun is_voucher(): String? {
        return is_voucher
    }

    fun set_voucher(voucher: String?) {
        is_voucher = voucher
    }

    @SerializedName("is_voucher")
    @Expose
    private var is_voucher: String? = null

    /**
     * With no SerializedName, Gson matches the key data by field name.
     */
    @Expose
     var data: List<ClassListData>? = null
}
