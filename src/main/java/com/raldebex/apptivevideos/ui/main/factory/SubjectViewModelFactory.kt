/*
 * Builds a SubjectViewModel on a new SubjectRepository that wraps the given ApiHelper, so callers
 * supply only the API access. A request for any class other than SubjectViewModel or a supertype
 * of it throws IllegalArgumentException.
 */
package com.raldebex.apptivevideos.ui.main.factory

import com.raldebex.apptivevideos.data.repository.SubjectRepository
import com.raldebex.apptivevideos.data.retrofit.ApiHelper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.raldebex.apptivevideos.ui.main.viewmodel.SubjectViewModel

class SubjectViewModelFactory(private val apiHelper: ApiHelper) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SubjectViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SubjectViewModel(SubjectRepository(apiHelper)) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
