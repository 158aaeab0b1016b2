/*
 * Gson model for one class entry, used in the data lists of OtpResponseData and ResponseData and
 * passed to OnItemClickListner.onNext.
 */
package com.raldebex.apptivevideos.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ClassListData {
    /**
     * Filled from the JSON key id.
     */
    @SerializedName("id")
    @Expose
    var user_id: Int? = null

    @SerializedName("mcm_code")
    @Expose
    var mcm_code: String? = null

    /**
     * Filled from the JSON key grade.
     */
    @SerializedName("grade")
    @Expose
    var class_name: String? = null

    @SerializedName("mobile")
    @Expose
    var mobile: String? = null


    @SerializedName("sections")
    @Expose
    var sections: String? = null

    @SerializedName("app_type")
    @Expose
    var app_type: String? = null

}
