/*
 * Hands an authorization value and a parameter map to ApiHelper and returns the Assessment it
 * yields, adding no logic of its own.
 */
package com.raldebex.apptivevideos.data.repository

import com.raldebex.apptivevideos.data.model.Assessment
import com.raldebex.apptivevideos.data.retrofit.ApiHelper

class AssessmentDetailsRepository (private val apiHelper: ApiHelper){
    suspend fun getAssessmentData(authorization: String, parameters: HashMap<String, String>): Assessment {
        return apiHelper.getAssessmentData(authorization, parameters)
    }
}
