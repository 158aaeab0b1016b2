package com.raldebex.apptivevideos

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The server's rules that the app rests on, through the app's own ApiInterface. */
@RunWith(RobolectricTestRunner::class)
class ServerRulesTest {
    private val api = TestServer.api()

    private fun form(mobile: String, device: String, vararg extra: Pair<String, String>) =
        hashMapOf("mobile" to mobile, "app_type" to "AVS", "device_id" to device, *extra)

    @Test
    fun otpIsTheLastIssuedAndUsedOnce() {
        TestServer.register("9800000001", "6")
        assertTrue(api.login(form("9800000001", "dev-a")).execute().body()!!.isActive == "active")
        val first = TestServer.lastOtp("9800000001")!!
        api.login(form("9800000001", "dev-a")).execute()
        val last = TestServer.lastOtp("9800000001")!!
        if (first != last) {
            assertTrue(api.verifyOtp(form("9800000001", "", "otp" to first)).execute().body()!!.error!!)
        }
        val wrong = ((last.toInt() + 1) % 10000).toString().padStart(4, '0')
        assertTrue(api.verifyOtp(form("9800000001", "", "otp" to wrong)).execute().body()!!.error!!)
        val ok = api.verifyOtp(form("9800000001", "", "otp" to last)).execute().body()!!
        assertFalse(ok.error!!)
        assertEquals("6", ok.data!![0].class_name)
        assertTrue(api.verifyOtp(form("9800000001", "", "otp" to last)).execute().body()!!.error!!)
    }

    @Test
    fun unknownNumberIsRefused() {
        val body = api.login(form("9800000099", "dev-a")).execute().body()!!
        assertTrue(body.error!!)
        assertEquals(null, TestServer.lastOtp("9800000099"))
    }

    @Test
    fun anotherDeviceIsToldAndGets555UntilItSignsIn() {
        TestServer.register("9800000002", "7")
        assertTrue(api.checkDeviceInformation(form("9800000002", "dev-a")).execute().body()!!.isDevice)
        assertFalse(api.checkDeviceInformation(form("9800000002", "dev-b")).execute().body()!!.isDevice)
        assertEquals(555, api.getGradeListByUser(form("9800000002", "dev-b")).execute().body()!!.code)
        val grades = api.getGradeListByUser(form("9800000002", "dev-a")).execute().body()!!
        assertEquals(200, grades.code)
        // Signing in anyway on the other device binds it, and the first one gets 555.
        api.login(form("9800000002", "dev-b")).execute()
        val otp = TestServer.lastOtp("9800000002")
        assertNotNull(otp)
        api.verifyOtp(form("9800000002", "dev-b", "otp" to otp!!, "device_name" to "x", "device_version" to "35")).execute()
        assertEquals(555, api.getGradeListByUser(form("9800000002", "dev-a")).execute().body()!!.code)
        assertEquals(200, api.getGradeListByUser(form("9800000002", "dev-b")).execute().body()!!.code)
    }
}
