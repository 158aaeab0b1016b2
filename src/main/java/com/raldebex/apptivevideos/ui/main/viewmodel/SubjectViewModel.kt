/*
 * Turns one repository request for subject data into a LiveData of Resource states: a loading
 * state first, then the result or an error.
 */
package com.raldebex.apptivevideos.ui.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.raldebex.apptivevideos.data.model.SubjectData
import com.raldebex.apptivevideos.data.repository.SubjectRepository
import com.raldebex.apptivevideos.utils.Resource

import java.util.HashMap

import kotlinx.coroutines.Dispatchers

class SubjectViewModel(private val subjectRepository: SubjectRepository) : ViewModel() {

    /**
     * Each call returns a new LiveData whose block runs on the IO dispatcher once observed, so
     * calling it again repeats the request.
     */
    fun getSubjectData(authorization: String, userData: HashMap<String, String>): LiveData<Resource<SubjectData>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = subjectRepository.getSubjectData(authorization, userData)))
        } catch (exception: Exception) {
            emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
        }
    }

}
