/*
 * Gson fills this voucher-check result from JSON: status and message, the is_voucher flag, and
 * grade, mcm and subject_id.
 */
package com.raldebex.apptivevideos.data.model

import com.google.gson.annotations.SerializedName

/**
 * Each property defaults to null, so a key missing from the JSON stays null.
 */
data class VerifyVoucherModel(
    @SerializedName("error") var error: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("is_voucher") var isVoucher: Boolean? = null,
    @SerializedName("grade") var grade: String? = null,
    @SerializedName("mcm") var mcm: String? = null,
    @SerializedName("subject_id") var subjectId: String? = null,
)
