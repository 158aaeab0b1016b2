/*
 * Wraps one repository call in a LiveData that emits a loading state first, then either the
 * fetched Assessment as success or an error carrying the exception's message.
 */
package com.raldebex.apptivevideos.ui.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.raldebex.apptivevideos.data.model.Assessment
import com.raldebex.apptivevideos.data.repository.AssessmentDetailsRepository
import com.raldebex.apptivevideos.utils.Resource
import kotlinx.coroutines.Dispatchers

class AssessmentDetailsViewModel(private val assessmentDetailsRepository: AssessmentDetailsRepository) : ViewModel() {

    fun getAssessmentData(authorization: String, userData: HashMap<String, String>): LiveData<Resource<Assessment>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = assessmentDetailsRepository.getAssessmentData(authorization, userData)))
        } catch (exception: Exception) {
            // Exception messages can be null, so a fixed fallback text keeps the error state's
            // message non-null.
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }
}
