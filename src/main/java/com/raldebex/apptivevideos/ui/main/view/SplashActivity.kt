/*
 * Shows the splash screen with the app version and asks Google Play whether an update is
 * available. It then sends the user to SelectClassActivity or LoginActivity, depending on the
 * stored login_status flag. All update outcomes end in mResumeWork: no update, immediate update
 * not allowed, a finished update flow, or a failed info request. mResumeWork hides the loading
 * button, requests notification permission on Android 13 and later, and then reaches moveToNext.
 * moveToNext waits one second before starting the next screen and closing this one. The
 * install-state listener only logs progress and unregisters itself once installation completes.
 */
package com.raldebex.apptivevideos.ui.main.view

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.raldebex.apptivevideos.R
import com.raldebex.apptivevideos.databinding.ActivitySplashBinding
import com.raldebex.apptivevideos.ui.base.dialog.ShowDialog
import com.raldebex.apptivevideos.ui.base.helper.DataBaseHelper
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper
import com.raldebex.apptivevideos.utils.CommonUtils

class SplashActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySplashBinding
    private lateinit var mShowDialog: ShowDialog
    private lateinit var pHelper: PreferenceHelper
    private lateinit var tvVersion: TextView
    private lateinit var appUpdateManager: AppUpdateManager
    private lateinit var installStateUpdatedListener: InstallStateUpdatedListener

    private var resultAppUpdate: ActivityResultLauncher<IntentSenderRequest>

    /**
     * The launcher is registered while the activity is being constructed, because
     * registerForActivityResult must be called before the activity is started.
     */
    init {
        resultAppUpdate = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                mResumeWork()
            } else {
                Toast.makeText(this, "Update flow failed! Result code: " + result.resultCode, Toast.LENGTH_SHORT).show()
                mResumeWork()
            }
        }
    }

    /**
     * The grant result is ignored, so startup continues whether notification permission is granted
     * or denied.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        moveToNext()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen runs before super.onCreate, as the splash screen library requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mShowDialog = ShowDialog(this)
        pHelper = PreferenceHelper(this)
        DataBaseHelper(this)
        tvVersion = findViewById(R.id.tvVersion)
        val mCommonUtils = CommonUtils(this)
        // For example, a version name of 2.1 is shown as "V:2.1".
        val versionName = "V:" + mCommonUtils.getVersionName()
        tvVersion.text = versionName


        appUpdateManager = AppUpdateManagerFactory.create(this)
        checkUpdate()
    }

    private fun checkUpdate() {
        // The listener only logs each status. On INSTALLED it removes itself, so after that point
        // no later states are logged.
        installStateUpdatedListener = InstallStateUpdatedListener { installState: InstallState ->
            when (installState.installStatus()) {
                InstallStatus.DOWNLOADED -> Log.d("TAG", "Downloaded")
                InstallStatus.INSTALLED -> {
                    Log.d("TAG", "Installed")
                    appUpdateManager.unregisterListener(installStateUpdatedListener)
                }
                InstallStatus.FAILED -> Log.d("TAG", "Failed")
                else -> Log.d("TAG", "installStatus = " + installState.installStatus())
            }
        }
        appUpdateManager.registerListener(installStateUpdatedListener)
        // The update info request is asynchronous; the success and failure listeners below run
        // later, on completion.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Only an immediate update is started. If that type is not allowed, startup goes on.
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    // The outcome arrives in resultAppUpdate. Startup goes on either way; a
                    // refused or failed update also shows a toast.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, resultAppUpdate, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build())
                } else {
                    mResumeWork()
                }
            } else {
                mResumeWork()
                Log.d("TAG_TAG", "updateAvailability = " + appUpdateInfo.updateAvailability())
            }
        }.addOnCompleteListener {
            Log.d("TAG_TAG", "updateAvailability = COMPLETE")
        }.addOnFailureListener { e: Exception ->
            Log.d("TAG_TAG", "updateAvailability = FAILURE \n\n${e.message}")
            // Startup also continues when the update info cannot be fetched.
            mResumeWork()
        }
    }

    private fun mResumeWork() {
        binding.loadingButton.loadingSuccessful()
        binding.loadingButton.reset()
        binding.loadingButton.visibility = View.GONE

        // The POST_NOTIFICATIONS runtime permission exists only from API 33 (TIRAMISU) onward, so
        // older devices go straight to moveToNext.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Directly ask for the permission
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            moveToNext()
        }
    }

    private fun moveToNext() {
        // The posted runnable runs on the main thread after 1000 ms. finish() then removes the
        // splash screen, so pressing back from the next screen does not return here.
        Handler(Looper.getMainLooper()).postDelayed({
            // If login_status was never stored, it counts as false and the user is sent to
            // LoginActivity.
            if (pHelper.getBoolean("login_status", false)) {
                startActivity(Intent(this, SelectClassActivity::class.java))
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
            finish()
        }, 1000)
    }
}
