package com.raldebex.apptivevideos

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until condition holds: network answers arrive on other threads. */
fun awaitMain(what: String, timeoutMs: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(20)
    }
}

/** The stand-in API server, started once on a free port; the app is pointed at it. */
object TestServer {
    private val logBuffer = java.io.ByteArrayOutputStream()
    val server: apiserver.ApiServer by lazy {
        val s = apiserver.ApiServer(java.io.PrintStream(logBuffer, true))
        System.setProperty(com.raldebex.apptivevideos.data.retrofit.ApiClient.BASE_URL_SETTING, s.start(0))
        s
    }

    fun api(): com.raldebex.apptivevideos.data.retrofit.ApiInterface {
        server
        return com.raldebex.apptivevideos.data.retrofit.ApiClient.getClient()!!
            .create(com.raldebex.apptivevideos.data.retrofit.ApiInterface::class.java)
    }

    /** The OTP last texted to mobile, read from the server's log. */
    fun lastOtp(mobile: String): String? =
        Regex("SMS to $mobile: your Apptive Videos OTP is (\\d{4})").findAll(logBuffer.toString()).lastOrNull()?.groupValues?.get(1)

    fun otpsSent(mobile: String): Int = Regex("SMS to $mobile:").findAll(logBuffer.toString()).count()

    /** Binds mobile to another device, as signing in there does. */
    fun bindElsewhere(mobile: String) {
        api().checkDeviceInformation(hashMapOf("mobile" to mobile, "app_type" to "AVS", "device_id" to "another-device")).execute()
    }

    fun register(mobile: String, grade: String) {
        api().registration(hashMapOf("name" to "Asha", "mobile" to mobile, "grade" to grade, "app_type" to "AVS")).execute()
    }
}

/** Runs block while the server is down for maintenance: every call answers 503 with no body the app reads. */
fun serverDown(block: () -> Unit) {
    TestServer.server.setDown(true)
    try {
        block()
    } finally {
        TestServer.server.setDown(false)
    }
}

/** The newest alert's message. */
fun alertMessage(): String = shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).message.toString()

/** Taps button of the newest alert and runs what its click posts. */
fun answerAlert(button: Int) {
    (org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog).getButton(button).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Touches the middle of view as a finger would: the event goes down the window's views from its root. */
fun tap(view: android.view.View) {
    shadowOf(Looper.getMainLooper()).idle()
    val at = IntArray(2)
    view.getLocationInWindow(at)
    val time = android.os.SystemClock.uptimeMillis()
    for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
        view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Lays the list out as one tall page and returns the row at position. */
fun androidx.recyclerview.widget.RecyclerView.row(position: Int): android.view.View {
    measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY))
    layout(0, 0, 1000, 20000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Signs a registered user in for grade: the settings that the grade list stores. */
fun signedIn(mobile: String, grade: String): com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper {
    TestServer.register(mobile, grade)
    val prefs = com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper(org.robolectric.RuntimeEnvironment.getApplication())
    prefs.setString("mobile", mobile)
    prefs.setBoolean("login_status", true)
    prefs.setString("grade", grade)
    prefs.setString("user_id", "1")
    return prefs
}
