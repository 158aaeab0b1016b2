package com.raldebex.apptivevideos

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Looper
import com.raldebex.apptivevideos.ui.main.view.LoginActivity
import com.raldebex.apptivevideos.ui.main.view.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherWithNothingStoredReachesLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The Play update check fails in the host; start-up goes on and asks for notifications.
        awaitMain("the notification permission request") { shadowOf(splash).lastRequestedPermission != null }
        val request = shadowOf(splash).lastRequestedPermission
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(ComponentName(splash, LoginActivity::class.java), started.component)
    }
}
