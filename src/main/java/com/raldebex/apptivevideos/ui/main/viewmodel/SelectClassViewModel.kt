/*
 * Fetches a user's grade list over Retrofit and turns the reply into LiveData signals for the
 * screen to observe. classList raises isLoading, enqueues getGradeListByUser with the caller's
 * map, and the callback lowers isLoading before routing the result to one outcome: the body in
 * selectClassLiveData, a message in unAuthorizeUser, isActive set false plus an alert, or an alert
 * alone.
 */
package com.raldebex.apptivevideos.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.raldebex.apptivevideos.data.model.ResponseData
import com.raldebex.apptivevideos.data.retrofit.ApiClient
import com.raldebex.apptivevideos.data.retrofit.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SelectClassViewModel : ViewModel() {

    var selectClassLiveData = MutableLiveData<ResponseData?>()
    var isLoading = MutableLiveData(false)
    var alertMessage = MutableLiveData<String?>()
    var unAuthorizeUser = MutableLiveData<String?>()
    /**
     * Starts true, and this class only ever sets it to false, so after an inactive reply it stays
     * false for the life of this ViewModel.
     */
    var isActive: MutableLiveData<Boolean> = MutableLiveData(true)

    fun classList(hashMap: HashMap<String?, String?>) {
        isLoading.value = true
        val apiService = ApiClient.client!!.create(
            ApiInterface::class.java
        )
        val classesListing = apiService.getGradeListByUser(hashMap)
        classesListing.enqueue(object : Callback<ResponseData?> {
            override fun onResponse(
                call: Call<ResponseData?>,
                response: Response<ResponseData?>
            ) {
                // Lowered before any branching, so every response path ends the loading state;
                // onFailure lowers it too.
                isLoading.value = false
                if (response.isSuccessful) {
                    val data = response.body()
                    if (data != null) {
                        // Branches are tried in order and the first match wins, and error and code
                        // must be present because of the !! reads. For example, error=false,
                        // code=555, isActive="inactive" takes the 555 branch, so isActive stays
                        // true.
                        when {
                            (!data.error!! && data.code!! == 200 && data.isActive == "active") -> {
                                selectClassLiveData.value = response.body()
                            }
                            // 555: the user is not authorized
                            (!data.error!! && data.code!! == 555) -> {
                                unAuthorizeUser.value = data.message
                            }
                            (data.isActive != "active") -> {
                                // Reached when neither earlier branch matched and the status is
                                // not "active", e.g. error=true with isActive="inactive".
                                isActive.value = false
                                alertMessage.value = data.message
                            }
                            else -> {
                                // An active account whose reply is neither a success nor 555, e.g.
                                // error=true, code=200, isActive="active".
                                alertMessage.value = data.message
                            }
                        }
                    } else {
                        alertMessage.value = "Something went wrong"
                    }
                }
                else {
                    alertMessage.value = response.message()
                }
            }

            override fun onFailure(call: Call<ResponseData?>, t: Throwable) {
                isLoading.value = false
                alertMessage.value = "Failed"
            }

        })
    }
}
