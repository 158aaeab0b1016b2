/*
 * Gson model holding a state's code and name from state_code and state_name; either stays null
 * when missing.
 */
package com.raldebex.apptivevideos.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One state of the sign-up form. */
class Datum {
    @SerializedName("state_code")
    @Expose
    var stateCode: String? = null

    @SerializedName("state_name")
    @Expose
    var stateName: String? = null
}
