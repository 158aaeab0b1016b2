/*
 * Gson model for a grade record; each field fills from the JSON key in its annotation and stays
 * null when that key is absent.
 */
package com.raldebex.apptivevideos.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ClassData {
    @SerializedName("grade")
    @Expose
    var sclass: String? = null

    @SerializedName("is_active")
    @Expose
    var isActive: String? = null

    @SerializedName("date_time")
    @Expose
    var dateTime: String? = null
}
