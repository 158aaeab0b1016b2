/*
 * Loads the lookup lists for a sign-up form (states, cities, schools and classes) and submits the
 * registration. Every request method follows the same path: show the shared progress dialog, build
 * ApiInterface from ApiClient.client, enqueue the call, then publish the body to its LiveData on
 * success or show a Toast otherwise. The dialog is hidden on every callback path. Each get method
 * returns the same object as its public field, so the UI can observe either one.
 */
package com.raldebex.apptivevideos.ui.main.viewmodel

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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

class SignupViewModel : ViewModel() {
    /**
     * Written only when a load succeeds. A failed load leaves the previous value in place, so
     * observers see no change.
     */
    var stateMutableLiveData: MutableLiveData<state> = MutableLiveData()
    var cityMutableLiveData: MutableLiveData<city> = MutableLiveData()
    var schoolMutableLiveData: MutableLiveData<school> = MutableLiveData()
    var classMutableLiveData: MutableLiveData<classes> = MutableLiveData()
    var registrationMutableLiveData: MutableLiveData<ResponseData> = MutableLiveData()

    /**
     * One dialog instance serves all five request methods. Each method shows it before enqueuing
     * and hides it in both onResponse and onFailure.
     */
    val progressDialog = CustomProgressDialog()

    fun getStateList(): MutableLiveData<state>? {
        return stateMutableLiveData
    }

    /**
     * States are fetched from a URL the caller supplies, while the other loads send a parameter
     * map.
     */
    fun loadStates(context: Context, url: String) {
        progressDialog.show(context, "Please Wait...")
        val apiService = ApiClient.client!!.create(
            ApiInterface::class.java
        )
        val stateListing = apiService.getState(url)
        stateListing.enqueue(object : Callback<state?> {
            override fun onResponse(call: Call<state?>, response: Response<state?>) {
                // Success means the body reports error=false and code=200. A null body makes both
                // safe-call comparisons false, so it falls to the not-found toast. For example,
                // error=false with code=201 also lands there.
                if (response.body()?.error == false && response.body()?.code == 200) {
                    stateMutableLiveData.value = response.body()
                    progressDialog.hide()
                } else {
                    Toast.makeText(context, "States Not Found", Toast.LENGTH_SHORT).show()
                    progressDialog.hide()
                }
            }

            // Called when no response arrives at all. The user sees only a generic toast, and the
            // LiveData is left untouched.
            override fun onFailure(call: Call<state?>, t: Throwable)
            {
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
                progressDialog.hide()
            }
        })
    }

    fun getCityList(): MutableLiveData<city>? {
        return cityMutableLiveData
    }

    /**
     * Same flow and success test as loadStates, but the query is sent as the map.
     */
    fun loadCity(context: Context, hashMap: HashMap<String?, String?>) {
        progressDialog.show(context, "Please Wait...")
        val apiService = ApiClient.client!!.create(
            ApiInterface::class.java
        )
        val cityListing = apiService.getCity(hashMap)
        cityListing.enqueue(object : Callback<city?> {
            override fun onResponse(call: Call<city?>, response: Response<city?>) {
                if (response.body()?.error == false && response.body()?.code == 200) {
                    cityMutableLiveData.value = response.body()
                    progressDialog.hide()
                } else {
                    Toast.makeText(context, "City Not Found", Toast.LENGTH_SHORT).show()
                    progressDialog.hide()
                }
            }

            override fun onFailure(call: Call<city?>, t: Throwable) {
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
                progressDialog.hide()
            }
        })
    }

    fun getSchoolList(): MutableLiveData<school>? {
        return schoolMutableLiveData
    }

    /**
     * Same flow and success test as loadStates, with the map passed to getSchool.
     */
    fun loadSchool(context: Context, hashMap: HashMap<String?, String?>)
    {
        progressDialog.show(context, "Please Wait...")
        val apiService = ApiClient.client!!.create(
            ApiInterface::class.java
        )
        val schoolListing = apiService.getSchool(hashMap)
        schoolListing.enqueue(object : Callback<school?> {
            override fun onResponse(call: Call<school?>, response: Response<school?>) {
                if (response.body()?.error == false && response.body()?.code == 200) {
                    schoolMutableLiveData.value = response.body()
                    progressDialog.hide()
                } else {
                    Toast.makeText(context, "Schools Not Found", Toast.LENGTH_SHORT).show()
                    progressDialog.hide()
                }
            }

            override fun onFailure(call: Call<school?>, t: Throwable) {
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
                progressDialog.hide()
            }
        })
    }

    fun getClassList(): MutableLiveData<classes>? {
        return classMutableLiveData
    }

    /**
     * Same flow and success test as loadStates, with the map passed to getClass.
     */
    fun loadClass(context: Context, hashMap: HashMap<String?, String?>) {
        progressDialog.show(context, "Please Wait...")
        val apiService = ApiClient.client!!.create(
            ApiInterface::class.java
        )
        val classListing = apiService.getClass(hashMap)
        classListing.enqueue(object : Callback<classes?> {
            override fun onResponse(call: Call<classes?>, response: Response<classes?>)
            {
                if (response.body()?.error == false && response.body()?.code == 200)
                {
                    classMutableLiveData.value = response.body()
                    progressDialog.hide()
                } else {
                    Toast.makeText(context, "Classes Not Found", Toast.LENGTH_SHORT).show()
                    progressDialog.hide()
                }
            }

            override fun onFailure(call: Call<classes?>, t: Throwable) {
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
                progressDialog.hide()
            }
        })
    }

    fun getRegistrationStatus(): MutableLiveData<ResponseData>? {
        return registrationMutableLiveData
    }

    /**
     * The body is published only when HTTP 200 comes with error=false in the body. Every other
     * outcome reaches the user only as a toast.
     */
    fun registration(context: Context, hashMap: HashMap<String?, String?>) {
        progressDialog.show(context, "Please Wait...")
        val apiService = ApiClient.client!!.create(
            ApiInterface::class.java
        )
        val register = apiService.registration(hashMap)
        register.enqueue(object : Callback<ResponseData?> {
            override fun onResponse(call: Call<ResponseData?>, response: Response<ResponseData?>)
            {
                // Unlike the list loads, registration tests the HTTP status. A 404 is reported
                // without reading the body, and success needs HTTP 200 rather than the body code.
                // Another HTTP error has no body, so a generic message is shown.
                if (response.code() == 404) {
                    Toast.makeText(context, "404 Not Found", Toast.LENGTH_SHORT).show()
                }
                else{
                    // A body with error=false must be non-null, so the !! read of the body below
                    // always has a value to use.
                    if (response.body()?.error == false && response.code() == 200)
                    {
                        registrationMutableLiveData.value = response.body()
                        // The server's message is shown even on success. toString turns a null
                        // message into the text "null".
                        Toast.makeText(context, response.body()!!.message.toString(), Toast.LENGTH_SHORT).show()
                    } else {
                        // Falls back to the generic text when the body or its message is null, as
                        // with an HTTP 500 that has no parsed body.
                        Toast.makeText(context, response.body()?.message ?: "Something went wrong", Toast.LENGTH_SHORT).show()
                    }
                }
                // Hidden once after either branch, including the 404 path, rather than inside each
                // branch as the list loads do.
                progressDialog.hide()
            }

            // Transport failure: a generic toast, and registrationMutableLiveData is not updated.
            override fun onFailure(call: Call<ResponseData?>, t: Throwable) {
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
                progressDialog.hide()
            }
        })
    }
}
