package com.raldebex.apptivevideos.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One city of a state. */
class CityData {
    @SerializedName("city")
    @Expose
    var city: String? = null
}
