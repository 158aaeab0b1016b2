/*
 * Builds a VoucherVerifyViewModel over a new VoucherVerifyRepository that wraps the given
 * ApiHelper, so the activity only has to build the ApiHelper. Any requested class other than
 * VoucherVerifyViewModel or one of its supertypes makes create throw IllegalArgumentException.
 */
package com.raldebex.apptivevideos.ui.main.factory

import com.raldebex.apptivevideos.data.repository.VoucherVerifyRepository
import com.raldebex.apptivevideos.data.retrofit.ApiHelper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.raldebex.apptivevideos.ui.main.viewmodel.VoucherVerifyViewModel

class VoucherVerifyViewModelFactory(private val apiHelper: ApiHelper) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(VoucherVerifyViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return VoucherVerifyViewModel(VoucherVerifyRepository(apiHelper)) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
