/*
 * Supplies AssessmentDetailsViewModel instances to a ViewModelProvider, each built on a fresh
 * AssessmentDetailsRepository around the given ApiHelper; any other requested class raises
 * IllegalArgumentException.
 */
package com.raldebex.apptivevideos.ui.main.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.raldebex.apptivevideos.data.repository.AssessmentDetailsRepository
import com.raldebex.apptivevideos.data.retrofit.ApiHelper
import com.raldebex.apptivevideos.ui.main.viewmodel.AssessmentDetailsViewModel

class AssessmentDetailsViewModelFactory (private val context: Context, private val apiHelper: ApiHelper) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes of AssessmentDetailsViewModel, so the unchecked
        // cast to T holds for those too.
        if (modelClass.isAssignableFrom(AssessmentDetailsViewModel::class.java)) {
            return AssessmentDetailsViewModel(AssessmentDetailsRepository(apiHelper)) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
