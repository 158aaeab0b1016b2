package com.raldebex.apptivevideos.data.retrofit

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One Retrofit for the whole app. Its callbacks run on the main thread, where LiveData values are
 * set. The server's address is the setting "apptive.api.url" (a system property), by default this
 * machine.
 */
object ApiClient {
    const val BASE_URL_SETTING = "apptive.api.url"
    private var retrofit: Retrofit? = null

    @get:JvmName("client")
    val client: Retrofit?
        get() = getClient()

    @Synchronized
    fun getClient(): Retrofit? {
        if (retrofit == null) {
            val mainHandler = Handler(Looper.getMainLooper())
            retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_SETTING, "http://localhost:8080/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor { mainHandler.post(it) }
                .build()
        }
        return retrofit
    }
}
