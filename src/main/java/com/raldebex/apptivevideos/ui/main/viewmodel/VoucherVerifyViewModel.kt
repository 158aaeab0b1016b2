/*
 * Turns one repository post of voucher data into a LiveData of Resource states: a loading state
 * first, then the returned VerifyVoucherModel or an error message.
 */
package com.raldebex.apptivevideos.ui.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import com.raldebex.apptivevideos.data.model.VerifyVoucherModel
import com.raldebex.apptivevideos.data.repository.VoucherVerifyRepository
import com.raldebex.apptivevideos.utils.Resource

import java.util.HashMap

import kotlinx.coroutines.Dispatchers

class VoucherVerifyViewModel(private val voucherVerifyRepository: VoucherVerifyRepository) :
    ViewModel() {

    fun postVoucherData(authorization: String, userData: HashMap<String, String>): LiveData<Resource<VerifyVoucherModel>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading(data = null))
            try {
                emit(
                    Resource.success(
                        data = voucherVerifyRepository.postVoucherData(
                            authorization,
                            userData
                        )
                    )
                )
            } catch (exception: Exception) {
                // Any exception from the repository call becomes an error state with no data, and
                // a null exception message falls back to a fixed text, so the error message is
                // never null.
                emit(Resource.error(data = null, message = exception.message ?: "Error Occurred!"))
            }
        }
}
