/*
 * A city response: a CityData list in data, plus code, error and message, each left null when its
 * JSON key is absent.
 */
package com.raldebex.apptivevideos.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class city {
    @Expose
    @SerializedName("code")
    var code: Int? = null

    @Expose
    @SerializedName("data")
    var data: List<CityData>? = null

    @Expose
    @SerializedName("error")
    var error: Boolean? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

}
