/*
 * Drives a phone-number login in up to three network steps and reports each outcome through
 * LiveData. checkDeviceInfo asks the server whether the device is registered and, on an accepted
 * answer, chains straight into login; login publishes the response and stores the mobile number
 * and voucher flag; otpLogin then verifies the code and records the login status. The isDevice
 * field carries the device check's answer into otpLogin, and isLoading plus the two alert streams
 * are shared by all three calls.
 */
package com.raldebex.apptivevideos.ui.main.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.raldebex.apptivevideos.R
import com.raldebex.apptivevideos.data.model.OtpResponseData
import com.raldebex.apptivevideos.data.model.ResponseData
import com.raldebex.apptivevideos.data.retrofit.ApiClient
import com.raldebex.apptivevideos.data.retrofit.ApiInterface
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginViewModel(val context: Context) : ViewModel() {
    var mutableLiveData: MutableLiveData<ResponseData> = MutableLiveData()
    var mutableOtpLiveData: MutableLiveData<OtpResponseData> = MutableLiveData()
    var isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    var alertMessage: MutableLiveData<String> = MutableLiveData()
    var alertDeviceMessage: MutableLiveData<String> = MutableLiveData()
    /**
     * Starts true and is overwritten by checkDeviceInfo; otpLogin reads it to decide whether
     * device details are sent.
     */
    private var isDevice = true

    @JvmName("isLoadingData")
    fun isLoading(): MutableLiveData<Boolean> = isLoading

    /**
     * The JvmName annotations keep these functions from clashing on the JVM with the getters
     * generated for the public properties, for example getAlertMessage.
     */
    @JvmName("alertMessageData")
    fun getAlertMessage(): MutableLiveData<String> = alertMessage

    @JvmName("alertDeviceMessageData")
    fun getAlertDeviceMessage(): MutableLiveData<String> = alertDeviceMessage

    fun result(): MutableLiveData<ResponseData> {
        return mutableLiveData
    }
    private var pHelper:PreferenceHelper?= PreferenceHelper(context)


    fun checkDeviceInfo(phone: String, deviceId: String) {
        isLoading.value = true
        // Reset before each check so a previous answer doesn't carry into this attempt.
        isDevice = true
        val map = HashMap<String, String>()
        map["mobile"] = phone
        map["app_type"] = "AVS"
        map["device_id"] = deviceId

        val apiInterface = ApiClient.getClient()!!.create(ApiInterface::class.java)

        // Retrofit's enqueue delivers callbacks on Android's main thread, which is why the
        // callbacks below can assign LiveData.value directly.
        apiInterface.checkDeviceInformation(map).enqueue(
            object : Callback<ResponseData> {
                // Network or conversion failures share one generic alert; the Throwable is not
                // reported.
                override fun onFailure(call: Call<ResponseData?>, t: Throwable) {
                    isLoading.value = false
                    alertMessage.value = "Failed"
                }

                override fun onResponse(
                    call: Call<ResponseData?>,
                    response: Response<ResponseData?>
                ) {
                    isLoading.value = false
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            isDevice = response.body()?.isDevice!!
                            // All three must hold to continue: error false, code 200, isDevice
                            // true; e.g. code 200 with isDevice false shows the device alert
                            // string instead of logging in.
                            if (!response.body()?.error!! && response.body()?.code!! == 200 && isDevice) {
                                // The same phone and deviceId are reused, so login only starts
                                // after the server has accepted the device.
                                login(phone, deviceId)
                            }
                            else
                                alertDeviceMessage.value =
                                    context.resources.getString(R.string.device_alert)
                        }
                        else {
                            alertMessage.value = "Something went wrong"
                        }
                    }
                    else
                    {
                        // For non-2xx statuses the HTTP reason phrase is shown.
                        alertMessage.value = response.message()
                    }
                }

            }
        )

    }


    /**
     * Can also be called directly; it sends the same three fields as the device check and, on
     * acceptance, publishes the body through mutableLiveData, which result() returns.
     */
    fun login(phone: String,deviceId:String) {
        isLoading.value = true
        val map = HashMap<String, String>()
        map["mobile"] = phone
        map["app_type"] = "AVS"
        map["device_id"] = deviceId


        val apiInterface = ApiClient.getClient()!!.create(ApiInterface::class.java)
        apiInterface.login(map).enqueue(
            object : Callback<ResponseData> {
                override fun onFailure(call: Call<ResponseData?>, t: Throwable) {
                    isLoading.value = false
                    alertMessage.value = "Failed"
                }

                override fun onResponse(
                    call: Call<ResponseData?>,
                    response: Response<ResponseData?>
                ) {
                    isLoading.value = false
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            // isActive is compared as a string, so only an exact "active" passes;
                            // any other value, or null, falls to the alert with the server's own
                            // message.
                            if (!response.body()?.error!! && response.body()?.code!! == 200 && response.body()?.isActive == "active") {
                                mutableLiveData.value = response.body()
                                // Stored only after acceptance, so preferences keep the mobile
                                // number and voucher flag of the last successful login.
                                pHelper!!.setString("mobile", phone)
                                pHelper!!.setBoolean("is_voucher", response.body()!!.voucher)
                            }
                            else
                                alertMessage.value = response.body()?.message
                        }
                        else {
                            alertMessage.value = "Something went wrong"
                        }
                    }
                    else
                    {
                        alertMessage.value = response.message()
                    }
                }
            }
        )

    }

    fun otpResult(): MutableLiveData<OtpResponseData> {
        return mutableOtpLiveData
    }


    /**
     * deviceId, deviceName and deviceVersion are only sent when the last device check returned
     * isDevice false; otherwise, including when no check ran, all three go as empty strings.
     */
    fun otpLogin(
        phone: String,
        otp: String,
        deviceId:String,
        deviceName:String,
        deviceVersion:String
    ) {
        isLoading.value = true
        val map = HashMap<String, String>()
        map["mobile"] = phone
        map["otp"] = otp
        map["app_type"] = "AVS"
        if (isDevice) {
            map["device_id"] = ""
            map["device_name"] = ""
            map["device_version"] = ""
        } else {
            map["device_id"] =deviceId
            map["device_name"] = deviceName
            map["device_version"] = deviceVersion
        }

        val apiInterface = ApiClient.getClient()!!.create(ApiInterface::class.java)

        apiInterface.verifyOtp(map).enqueue(object : Callback<OtpResponseData> {
                override fun onFailure(call: Call<OtpResponseData?>, t: Throwable) {
                    isLoading.value = false
                    alertMessage.value = "Failed"
                }

                override fun onResponse(
                    call: Call<OtpResponseData?>,
                    response: Response<OtpResponseData?>
                ) {
                    isLoading.value = false
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            // Unlike login, there is no isActive check here: error false and code
                            // 200 are enough.
                            if (!response.body()!!.error!! && response.body()!!.code!! == 200) {
                                mutableOtpLiveData.value = response.body()
                                // The login_status flag is set only here, after the OTP is
                                // accepted.
                                pHelper!!.setBoolean("login_status", true)
                            } else alertMessage.value = response.body()!!.message
                        } else {
                            alertMessage.value = "Something went wrong"
                        }
                    }
                    else
                    {
                        alertMessage.value = response.message()
                    }
                }

            }
        )

    }


}
