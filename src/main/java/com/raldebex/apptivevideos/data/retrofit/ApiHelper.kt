/*
 * Wraps ApiInterface calls as suspend functions: each builds a Retrofit Call with the
 * authorization header and form fields, then awaits its parsed body.
 */
package com.raldebex.apptivevideos.data.retrofit

import com.raldebex.apptivevideos.data.model.Assessment
import com.raldebex.apptivevideos.data.model.SubjectData
import com.raldebex.apptivevideos.data.model.VerifyVoucherModel
import retrofit2.Call
import retrofit2.await

/** The suspend calls of the API; each throws when the call fails. */
class ApiHelper(private val apiService: ApiInterface) {

    suspend fun getSubjectData(authorization: String, parameters: HashMap<String, String>): SubjectData {
        val call: Call<SubjectData> = apiService.getSubjectData(authorization, parameters)
        // await() suspends without blocking the thread and throws HttpException when the reply
        // status is not 2xx; the other two methods follow the same pattern.
        return call.await()
    }

    suspend fun postVoucherData(authorization: String, parameters: HashMap<String, String>): VerifyVoucherModel {
        val call: Call<VerifyVoucherModel> = apiService.postVoucherData(authorization, parameters)
        return call.await()
    }

    suspend fun getAssessmentData(authorization: String, parameters: HashMap<String, String>): Assessment {
        val call: Call<Assessment> = apiService.getAssessmentData(authorization, parameters)
        return call.await()
    }
}
