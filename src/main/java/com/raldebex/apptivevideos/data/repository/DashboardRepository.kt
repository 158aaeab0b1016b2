/*
 * Fetches dashboard data through Retrofit and publishes it in a LiveData that callers get from
 * getdata(). dashboard_api shows a progress dialog and enqueues the call, and every callback path
 * hides the dialog again. Only an accepted body reaches the LiveData; rejections and transport
 * failures end in a toast. A lazily created instance in the companion object lets screens share
 * one repository and therefore one LiveData.
 */
package com.raldebex.apptivevideos.data.repository

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.raldebex.apptivevideos.data.model.DashboardModel
import com.raldebex.apptivevideos.data.retrofit.ApiClient
import com.raldebex.apptivevideos.data.retrofit.ApiInterface
import com.raldebex.apptivevideos.ui.base.dialog.CustomProgressDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DashboardRepository {
    /**
     * Public and reassignable: replacing it leaves observers that got the old object from
     * getdata() watching a LiveData nothing writes to.
     */
    var dashboardmutable = MutableLiveData<DashboardModel>()
    private val progressDialog = CustomProgressDialog()
    fun getdata(): MutableLiveData<DashboardModel>{
        return dashboardmutable
    }

    fun dashboard_api(mContext: Context, params: HashMap<String, String>) {
        progressDialog.show(mContext, "Please Wait...")
        // The !! throws NullPointerException when ApiClient.client is null.
        val retrofit = ApiClient.client!!
        val apiInterface = retrofit.create(ApiInterface::class.java)
        val call = apiInterface.getDashboard(params)
        call.enqueue(object : Callback<DashboardModel> {
            override fun onResponse(call: Call<DashboardModel>, response: Response<DashboardModel>) {
                // A response counts as success only when the body has error == false and code ==
                // 200. Any other result shows the server's message (a generic one when an HTTP
                // error brings no body) and leaves the LiveData at its previous value.
                if (response.body()?.error == false && response.body()?.code == 200) {
                    dashboardmutable.value = response.body()
                    progressDialog.hide()
                }else{
                    Toast.makeText(mContext, response.body()?.message ?: "Something went wrong", Toast.LENGTH_SHORT).show()
                    progressDialog.hide()
                }
            }
            // Runs for transport errors where no Response exists, such as a lost connection or a
            // body that cannot be converted.
            override fun onFailure(call: Call<DashboardModel>, t: Throwable) {
                Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show()
                progressDialog.hide()
            }
        })
    }


    companion object {
        @Volatile
        private var cachedInstance: DashboardRepository? = null
        var instances: DashboardRepository
            get(){
                // The first read creates an instance and stores it through the setter below; later
                // reads return the stored one, or whatever a caller assigned.
                return cachedInstance ?: DashboardRepository().also {
                    instances = it
                }
            }
            set(value) {
                cachedInstance = value
            }
    }

}
