/*
 * Drives the signup screen's network lookups and the final registration through Retrofit,
 * publishing each result in its own LiveData. Each *_api method shows the shared progress dialog,
 * builds an ApiInterface from ApiClient.client and enqueues its call, and every callback path
 * hides the dialog. A body reaches its LiveData only when error is false and code is 200; other
 * responses and failures end in a toast and leave the LiveData unchanged. The get* methods return
 * the same objects the callbacks write to, and the companion's cached instance lets screens share
 * them.
 */
package com.raldebex.apptivevideos.data.repository

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.raldebex.apptivevideos.data.model.ResponseData
import com.raldebex.apptivevideos.data.model.city
import com.raldebex.apptivevideos.data.model.classes
import com.raldebex.apptivevideos.data.model.school
import com.raldebex.apptivevideos.data.model.state
import com.raldebex.apptivevideos.data.retrofit.ApiClient
import com.raldebex.apptivevideos.data.retrofit.ApiInterface
import com.raldebex.apptivevideos.ui.base.dialog.CustomProgressDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SignupRepository {
    /**
     * These five LiveData fields are public and reassignable; observers attached through a get*
     * method keep watching the old object if one is replaced.
     */
    var state_mutable = MutableLiveData<state>()
    var city_mutable = MutableLiveData<city>()
    var school_mutable = MutableLiveData<school>()
    var class_mutable = MutableLiveData<classes>()
    var registration_mutable = MutableLiveData<ResponseData>()
    /**
     * One dialog serves all five calls; each callback hides it whether the request succeeded, was
     * rejected or failed.
     */
    private val progressDialog = CustomProgressDialog()
    fun getstate(): MutableLiveData<state>{
        return state_mutable
    }

    fun getcity(): MutableLiveData<city>{
        return city_mutable
    }

    fun getschool(): MutableLiveData<school>{
        return school_mutable
    }

    fun getclass(): MutableLiveData<classes>{
        return class_mutable
    }

    fun getregistration(): MutableLiveData<ResponseData>{
        return registration_mutable
    }

    /**
     * Unlike the other lookups, the state call takes a single String that goes straight to
     * getState instead of a parameter map.
     */
    fun state_api(mContext: Context, params: String) {
        progressDialog.show(mContext, "Please Wait...")
        // The !! throws NullPointerException when ApiClient.client is null.
        val retrofit = ApiClient.client!!
        val apiInterface = retrofit.create(ApiInterface::class.java)
        val call = apiInterface.getState(params)
        call.enqueue(object : Callback<state> {
            override fun onResponse(call: Call<state>, response: Response<state>) {
                // With a null body, for example on an HTTP error status, both safe calls yield
                // null, neither comparison holds and the else branch runs.
                if (response.body()?.error == false && response.body()?.code == 200) {
                    state_mutable.value = response.body()
                    progressDialog.hide()
                }else{
                    // The rejection toast uses fixed text and ignores any message the server sent.
                    Toast.makeText(mContext, "States Not Found", Toast.LENGTH_SHORT).show()
                    progressDialog.hide()
                }
            }
            // Runs for transport errors where no Response exists, such as a lost connection or a
            // body that cannot be converted.
            override fun onFailure(call: Call<state>, t: Throwable) {
                Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show()
                progressDialog.hide()
            }
        })
    }

    /**
     * Same flow as state_api but with a parameter map; success sets class_mutable, anything else
     * shows "Classes Not Found".
     */
    fun class_api(mContext: Context, params: HashMap<String, String>) {
        progressDialog.show(mContext, "Please Wait...")
        val retrofit = ApiClient.client!!
        val apiInterface = retrofit.create(ApiInterface::class.java)
        val call = apiInterface.getClass(params)
        call.enqueue(object : Callback<classes> {
            override fun onResponse(call: Call<classes>, response: Response<classes>) {
                if (response.body()?.error == false && response.body()?.code == 200) {
                    class_mutable.value = response.body()
                    progressDialog.hide()
                }else{
                    Toast.makeText(mContext, "Classes Not Found", Toast.LENGTH_SHORT).show()
                    progressDialog.hide()
                }
            }
            override fun onFailure(call: Call<classes>, t: Throwable) {
                Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show()
                progressDialog.hide()
            }
        })
    }

    /**
     * Same flow with a parameter map; success sets city_mutable, a rejection shows "City Not
     * Found".
     */
    fun city_api(mContext: Context, params: HashMap<String, String>) {
        progressDialog.show(mContext, "Please Wait...")
        val retrofit = ApiClient.client!!
        val apiInterface = retrofit.create(ApiInterface::class.java)
        val call = apiInterface.getCity(params)
        call.enqueue(object : Callback<city> {
            override fun onResponse(call: Call<city>, response: Response<city>) {
                if (response.body()?.error == false && response.body()?.code == 200) {
                    city_mutable.value = response.body()
                    progressDialog.hide()
                }else{
                    Toast.makeText(mContext, "City Not Found", Toast.LENGTH_SHORT).show()
                    progressDialog.hide()
                }
            }
            override fun onFailure(call: Call<city>, t: Throwable) {
                Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show()
                progressDialog.hide()
            }
        })
    }


    /**
     * Same flow with a parameter map; success sets school_mutable, a rejection shows "Schools Not
     * Found".
     */
    fun school_api(mContext: Context, params: HashMap<String, String>) {
        progressDialog.show(mContext, "Please Wait...")
        val retrofit = ApiClient.client!!
        val apiInterface = retrofit.create(ApiInterface::class.java)
        val call = apiInterface.getSchool(params)
        call.enqueue(object : Callback<school> {
            override fun onResponse(call: Call<school>, response: Response<school>) {
                if (response.body()?.error == false && response.body()?.code == 200) {
                    school_mutable.value = response.body()
                    progressDialog.hide()
                }else{
                    Toast.makeText(mContext, "Schools Not Found", Toast.LENGTH_SHORT).show()
                    progressDialog.hide()
                }
            }
            override fun onFailure(call: Call<school>, t: Throwable) {
                Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show()
                progressDialog.hide()
            }
        })
    }

    /**
     * Registration shows the server's message on both success and rejection (a generic one when an
     * HTTP error brings no body). It publishes the body to registration_mutable only on success.
     */
    fun registration_api(mContext: Context, params: HashMap<String, String>) {
        progressDialog.show(mContext, "Please Wait...")
        val retrofit = ApiClient.client!!
        val apiInterface = retrofit.create(ApiInterface::class.java)
        val call = apiInterface.registration(params)
        call.enqueue(object : Callback<ResponseData> {
            override fun onResponse(call: Call<ResponseData>, response: Response<ResponseData>) {
                if (response.body()?.error == false && response.body()?.code == 200) {
                    registration_mutable.value = response.body()
                    // The !! cannot throw here, since the condition above holds only for a
                    // non-null body.
                    Toast.makeText(mContext, response.body()!!.message.toString(), Toast.LENGTH_SHORT).show()
                    progressDialog.hide()
                }else{
                    // The Elvis fallback also covers a body that arrives with a null message.
                    Toast.makeText(mContext, response.body()?.message ?: "Something went wrong", Toast.LENGTH_SHORT).show()
                    progressDialog.hide()
                }
            }
            override fun onFailure(call: Call<ResponseData>, t: Throwable) {
                Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show()
                progressDialog.hide()
            }
        })
    }



    companion object {
        @Volatile
        private var cachedInstance: SignupRepository? = null
        var instances: SignupRepository
            get(){
                // The first read creates an instance and stores it through the setter below; later
                // reads return the stored one.
                return cachedInstance ?: SignupRepository().also {
                    instances = it
                }
            }
            set(value) {
                // Because the setter is public, any caller can swap in another instance, and every
                // later read of instances returns it.
                cachedInstance = value
            }
    }

}
