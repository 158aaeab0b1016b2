/*
 * Checks that the splash screen always ends on the login screen, with or without a Play update on
 * offer. The PlayUpdates shadow replaces AppUpdateManagerFactory.create, so the splash gets
 * whatever manager the companion holds at the moment it asks. nextScreen is the shared ending for
 * each case. It waits for start-up's permission request, denies it, lets delayed main-thread work
 * run, and reads the activity that was started. The second test sets the manager before each
 * activity is built, because create reads it only at that point.
 */
package com.raldebex.apptivevideos

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.raldebex.apptivevideos.ui.main.view.LoginActivity
import com.raldebex.apptivevideos.ui.main.view.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.time.Duration

/** Play's update service as a test sets it up: the factory hands out Play's fake manager. */
@Implements(AppUpdateManagerFactory::class)
class PlayUpdates {
    /** Play's fake, whose update screen is started for its result as Play starts it. */
    class Manager(context: Context) : FakeAppUpdateManager(context) {
        /**
         * Launching a request first makes the activity's shadow record an IntentSenderRequest,
         * whose requestCode the IMMEDIATE case later answers through the result registry.
         */
        override fun startUpdateFlowForResult(info: AppUpdateInfo, launcher: ActivityResultLauncher<IntentSenderRequest>, options: AppUpdateOptions): Boolean {
            // The PendingIntent wraps an empty Intent. The test reads only the recorded request's
            // code, never its target.
            launcher.launch(IntentSenderRequest.Builder(PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, Intent(), PendingIntent.FLAG_IMMUTABLE)).build())
            // The return value and the manager's own flow state are still what
            // FakeAppUpdateManager itself gives.
            return super.startUpdateFlowForResult(info, launcher, options)
        }
    }

    /**
     * Shared static state between a test and the shadowed factory.
     */
    companion object {
        /**
         * Stays null until a test assigns it. Whatever is stored when the splash asks is what
         * create returns.
         */
        var manager: AppUpdateManager? = null

        /**
         * The shadowed factory method is static, so the shadow method must compile to a static
         * method too.
         */
        @JvmStatic
        @Implementation
        fun create(context: Context): AppUpdateManager? = manager
    }
}

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /** Answers the notification request that start-up makes and returns the screen started next. */
    private fun nextScreen(splash: SplashActivity): ComponentName {
        // The request comes only after start-up's earlier steps finish on other threads, so the
        // main looper is polled until a permission has been requested.
        awaitMain("the notification permission request") { shadowOf(splash).lastRequestedPermission != null }
        val request = shadowOf(splash).lastRequestedPermission
        // Answering DENIED shows that start-up moves on even when notifications are refused.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        // Advances the main looper one second of simulated time, so anything start-up posts with a
        // delay of up to a second has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // nextStartedActivity removes the intent it returns. The !! throws if the intent names no
        // component.
        return shadowOf(splash).nextStartedActivity.component!!
    }

    @Test
    fun launcherWithNothingStoredReachesLogin() {
        // setup drives the activity through create, start and resume, which begins start-up.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The Play update check fails in the host; start-up goes on and asks for notifications.
        assertEquals(ComponentName(splash, LoginActivity::class.java), nextScreen(splash))
    }

    @Test
    @Config(shadows = [PlayUpdates::class])
    fun anUpdateThatCannotBeForcedOrIsRefusedLetsStartUpGoOn() {
        // Each pass builds its own manager and splash screen, so one update type's state cannot
        // leak into the other.
        for (type in listOf(AppUpdateType.FLEXIBLE, AppUpdateType.IMMEDIATE)) {
            val manager = PlayUpdates.Manager(RuntimeEnvironment.getApplication())
            // Offers version code 2 as available for this update type.
            manager.setUpdateAvailable(2, type)
            PlayUpdates.manager = manager
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // Lets the update check's result reach the splash screen's listener before anything is
            // asserted.
            shadowOf(Looper.getMainLooper()).idle()
            // Only the IMMEDIATE type leaves a recorded update request to answer. The FLEXIBLE
            // pass goes straight to the permission step.
            if (type == AppUpdateType.IMMEDIATE) {
                val update = shadowOf(splash).lastIntentSenderRequest
                // A RESULT_CANCELED with no data stands for the user refusing the update screen.
                splash.activityResultRegistry.dispatchResult(update.requestCode, Activity.RESULT_CANCELED, null)
            }
            assertEquals(ComponentName(splash, LoginActivity::class.java), nextScreen(splash))
        }
    }
}
