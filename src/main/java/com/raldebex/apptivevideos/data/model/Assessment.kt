/*
 * Gson model of the assessment reply: error flag, status code, message and its AssessmentData
 * payload, each left null when absent.
 */
package com.raldebex.apptivevideos.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Assessment {
    @SerializedName("error")
    @Expose
    var error: Boolean? = null

    @SerializedName("code")
    @Expose
    var code: Int? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: AssessmentData? = null
}
