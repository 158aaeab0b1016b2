/*
 * Forwards a subjects request with its authorization and form fields to ApiHelper and returns the
 * parsed reply, suspending until it arrives.
 */
package com.raldebex.apptivevideos.data.repository

import com.raldebex.apptivevideos.data.model.SubjectData
import com.raldebex.apptivevideos.data.retrofit.ApiHelper

class SubjectRepository(private val apiHelper: ApiHelper) {
    suspend fun getSubjectData(authorization: String, parameters: HashMap<String, String>): SubjectData {
        return apiHelper.getSubjectData(authorization, parameters)
    }
}
