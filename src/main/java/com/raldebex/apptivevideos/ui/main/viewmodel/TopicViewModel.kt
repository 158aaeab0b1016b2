/*
 * Fetches the topic list through Retrofit for a given parameter map while a progress dialog is
 * shown. It then routes the reply by its flags: code 200 publishes the list to
 * topicsMutableLiveData, code 555 publishes its message to unAuthorizeUser, and anything else is
 * shown as a toast.
 */
package com.raldebex.apptivevideos.ui.main.viewmodel

import android.content.Context
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.raldebex.apptivevideos.data.model.TopicsList
import com.raldebex.apptivevideos.data.retrofit.ApiClient
import com.raldebex.apptivevideos.data.retrofit.ApiInterface
import com.raldebex.apptivevideos.ui.base.dialog.CustomProgressDialog

import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TopicViewModel : ViewModel() {
    var topicsMutableLiveData: MutableLiveData<TopicsList> = MutableLiveData()
    private val progressDialog = CustomProgressDialog()

    var unAuthorizeUser: MutableLiveData<String> = MutableLiveData()
    private val _downloading = MutableLiveData<Boolean>()

    /** Progress State */
    fun setDownloading(downloading: Boolean) {
        _downloading.value = downloading
    }

    fun getTopics(context: Context, hashMap: HashMap<String, String>) {
        progressDialog.show(context, "Please Wait...")

        val retrofit = ApiClient.client!!
        val apiInterface = retrofit.create(ApiInterface::class.java)
        // enqueue returns at once, and on Android Retrofit delivers these callbacks on the main
        // thread, which is why the LiveData values are set directly rather than posted.
        apiInterface.getSubTopics(hashMap).enqueue(object : Callback<TopicsList> {
            override fun onResponse(call: Call<TopicsList>, response: Response<TopicsList>) {
                progressDialog.hide()
                // A null body, as Retrofit gives for a non-2xx response, ends here with no toast
                // and no LiveData update, although the dialog has already been hidden.
                val topicsList = response.body()
                if (topicsList != null) {
                    if (!topicsList.error && topicsList.code == 200) {
                        topicsMutableLiveData.value = topicsList
                    } else if (!topicsList.error && topicsList.code == 555) {
                        unAuthorizeUser.value = topicsList.message
                    } else {
                        Toast.makeText(context, topicsList.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFailure(call: Call<TopicsList>, t: Throwable) {
                Toast.makeText(
                    context, "Something went wrong",
                    Toast.LENGTH_SHORT
                ).show()
                progressDialog.hide()
            }
        })
    }
}
