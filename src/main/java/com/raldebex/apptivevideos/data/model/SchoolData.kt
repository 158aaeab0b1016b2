/*
 * Gson model of one school, filled from the keys mcm_no, name, city, state_code and address; every
 * field is a nullable string, null when its key is absent.
 */
package com.raldebex.apptivevideos.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One school of a city, as DataBaseHelper stores it. */
class SchoolData {
    @SerializedName("mcm_no")
    @Expose
    var mcmNo: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("city")
    @Expose
    var city: String? = null

    @SerializedName("state_code")
    @Expose
    var stateCode: String? = null

    @SerializedName("address")
    @Expose
    var address: String? = null
}
