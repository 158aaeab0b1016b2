/*
 * Passes an authorization value and parameter map to ApiHelper's voucher post and returns the
 * VerifyVoucherModel, adding no logic.
 */
package com.raldebex.apptivevideos.data.repository

import com.raldebex.apptivevideos.data.model.VerifyVoucherModel
import com.raldebex.apptivevideos.data.retrofit.ApiHelper

class VoucherVerifyRepository (private val apiHelper: ApiHelper) {
    suspend fun postVoucherData(authorization: String, parameters: HashMap<String, String>): VerifyVoucherModel {
        return apiHelper.postVoucherData(authorization, parameters)
    }
}
