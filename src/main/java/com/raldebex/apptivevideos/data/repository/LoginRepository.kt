/*
 * Holds state for the login flow: LiveData for login and OTP responses, a progress dialog, an
 * optional PreferenceHelper and a res flag. All of it is reached through one lazily created shared
 * instance in the companion object.
 */
package com.raldebex.apptivevideos.data.repository

import androidx.lifecycle.MutableLiveData
import com.raldebex.apptivevideos.data.model.OtpResponseData
import com.raldebex.apptivevideos.data.model.ResponseData
import com.raldebex.apptivevideos.ui.base.dialog.CustomProgressDialog
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper

class LoginRepository {
    var mutableLiveData = MutableLiveData<ResponseData>()
    var mutableOtpData = MutableLiveData<OtpResponseData>()
    private val progressDialog = CustomProgressDialog()
    private var pHelper: PreferenceHelper? = null
    var res: Boolean = false

    companion object {
        @Volatile
        private var cachedInstance: LoginRepository? = null
        val instances: LoginRepository
            get(){
                // The first read creates the instance and caches it; later reads return the cached
                // one.
                return cachedInstance ?: LoginRepository().also {
                    cachedInstance= it
                }
            }
    }

}
