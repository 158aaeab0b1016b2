/*
 * Runs a two-step phone login: the first step validates the phone number and sends it with the
 * Android ID to LoginViewModel, and the second collects a 4-digit OTP and sends it with device
 * details. Every network action first checks connectivity; when offline, it stores the tapped view
 * so that onRetry can replay the same onClick. LiveData observers drive the UI: loading toggles
 * the progress dialog, result() swaps to the OTP step, and otpResult() opens SelectClassActivity.
 * The back key walks from the OTP step back to the phone step before it closes the screen.
 */
package com.raldebex.apptivevideos.ui.main.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.raldebex.apptivevideos.R
import com.raldebex.apptivevideos.data.interfaces.InternetRetryListener
import com.raldebex.apptivevideos.data.manager.AppConnectivityManager
import com.raldebex.apptivevideos.data.manager.AppWeakReferenceManager
import com.raldebex.apptivevideos.databinding.ActivityLoginBinding
import com.raldebex.apptivevideos.ui.base.dialog.CustomProgressDialog
import com.raldebex.apptivevideos.ui.base.dialog.ShowDialog
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper
import com.raldebex.apptivevideos.ui.main.factory.LoginViewModelFactory
import com.raldebex.apptivevideos.ui.main.viewmodel.LoginViewModel
import com.raldebex.apptivevideos.utils.CommonUtils
import com.raldebex.apptivevideos.utils.Utils

class LoginActivity : AppCompatActivity(), View.OnClickListener, InternetRetryListener {

    private lateinit var mAppConnectivityManager: AppConnectivityManager
    private lateinit var mAppWeakReferenceManager: AppWeakReferenceManager
    /**
     * A single dialog instance is reused, so the loading observer can hide the same dialog it
     * showed.
     */
    private val progressDialog = CustomProgressDialog()
    private lateinit var pHelper: PreferenceHelper
    private lateinit var binding: ActivityLoginBinding
    private lateinit var loginViewModel: LoginViewModel
    /**
     * Holds the last view tapped while offline; onRetry needs it to be set first, because reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewRetry: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loginViewModel = ViewModelProvider(this, LoginViewModelFactory(applicationContext)).get(
            LoginViewModel::class.java
        )


        mAppConnectivityManager = AppConnectivityManager.getInstance(this)
        mAppWeakReferenceManager = AppWeakReferenceManager(this)
        pHelper = PreferenceHelper(this)
        binding.btnLetsGo.setOnClickListener(this)
        binding.btnVerifyOtp.setOnClickListener(this)
        binding.signup.setOnClickListener(this)
        binding.tvReSendOtp.setOnClickListener(this)

        loginViewModel.isLoading().observe(this) { isLoading ->
            if (isLoading) progressDialog.show(
                this,
                "Please wait"
            ) else progressDialog.hide()
        }

         loginViewModel.getAlertMessage().observe(this) { message: String? ->
            ShowDialog.showAlert(
                this,
                message, false
            )
        }

        loginViewModel.getAlertDeviceMessage().observe(this) { message: String? ->
            ShowDialog.showDeviceAlert(
                this,
                message
            )
        }

        // Any result emission switches the layout to the OTP step and shows the response message
        // in a green snackbar.
        loginViewModel.result().observe(this) { data ->
            binding.firstStep.visibility = View.GONE
            binding.secondStep.visibility = View.VISIBLE
            binding.topText.text = "Verify your OTP"
            binding.btnLetsGo.visibility = View.GONE
            binding.signup.visibility = View.GONE
            binding.llSignUpLayout?.visibility = View.GONE
            binding.btnVerifyOtp.visibility = View.VISIBLE
            showSnackBar(data.message, ContextCompat.getColor(this, R.color.dark_green))
        }

        // Reaching here means the OTP was accepted, so the emitted value itself is ignored.
        loginViewModel.otpResult().observe(this) {
            val mainActivityIntent = Intent(this, SelectClassActivity::class.java)
            // CLEAR_TOP with NEW_TASK, followed by finish(), keeps this login screen off the back
            // stack once the user is in.
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(mainActivityIntent)
            finish()
        }


    }

    /**
     * Sends the plain login request without the device check that the first-step button uses.
     */
    fun callLoginRequest() {
        val androidId = Utils.getAndroidId(applicationContext)

        loginViewModel.login(binding.userPhone.text.toString(), androidId)


    }

    private fun showSnackBar(message: String?, backgroundColor: Int) {
        // message.toString() turns a null message into the text "null" rather than failing.
        val snackbar = Snackbar.make(
            binding.llFooter,
            message.toString(),
            Snackbar.LENGTH_LONG
        ).setAction("Action", null)
        snackbar.setActionTextColor(Color.WHITE)
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(backgroundColor)
        snackbar.show()
    }

    /**
     * Each branch is keyed on the view id, so onRetry can call this again with the stored view and
     * repeat the same action.
     */
    override fun onClick(v: View) {
        val netWorkAlert = resources.getString(R.string.error_internet)
        if (v.id == R.id.btnLetsGo) {
            // An invalid number only shows a toast and never checks connectivity.
            if (!Utils.mobileValidator(binding.userPhone.text.toString())) {
                Toast.makeText(this, getString(R.string.mobile_alert), Toast.LENGTH_SHORT).show()
            } else {
                if (mAppConnectivityManager.isConnected) {
                    // Requests go out only while the shared weak reference still holds its object;
                    // otherwise the tap does nothing.
                    if (AppWeakReferenceManager.mWeakReference.get() != null) {
                        val androidId = Utils.getAndroidId(applicationContext)

                        loginViewModel.checkDeviceInfo(
                            binding.userPhone.text.toString(),
                            androidId
                        )
                    }
                } else {
                    // The view is saved before the retry dialog opens, so that its retry callback
                    // can replay this branch.
                    viewRetry = v
                    ShowDialog.showInternetAlertWithRetry(this, netWorkAlert, this)
                }
            }
        } else if (v.id == R.id.btnVerifyOtp) {
            val otp = binding.pinView.text.toString()

            // Only the length is checked here: for example, "123" turns the line red and shows the
            // error with no request, and "1234" goes on to the network check.
            if (otp.length != 4) {
                binding.pinView.setLineColor(Color.RED)
                binding.tvMessage!!.text = "X Incorrect OTP"
                binding.tvMessage!!.setTextColor(Color.RED)
            } else {
                if (mAppConnectivityManager.isConnected) {
                    if (AppWeakReferenceManager.mWeakReference.get() != null) {
                        val androidId = Utils.getAndroidId(applicationContext)
                        val deviceName = Utils.getDeviceName()
                        // Device name and API version are gathered only at OTP time, since login()
                        // and checkDeviceInfo() take just the phone and Android ID.
                        val androidApiVersion = CommonUtils().androidApiVersion
                        loginViewModel.otpLogin(
                            binding.userPhone.text.toString(), otp,
                            androidId, deviceName, androidApiVersion
                        )
                    }
                } else {
                    viewRetry = v
                    ShowDialog.showInternetAlertWithRetry(this, netWorkAlert, this)
                }
            }
        } else if (v.id == R.id.signup) {
            val intent = Intent(this, SignupActivity::class.java)
            intent.putExtra("registractionFrom", "Login")
            startActivity(intent)
        } else if (v.id == R.id.tvReSendOtp) {
            if (mAppConnectivityManager.isConnected) {
                if (AppWeakReferenceManager.mWeakReference.get() != null) {
                    val androidId = Utils.getAndroidId(applicationContext)
                    loginViewModel.login(binding.userPhone.text.toString(), androidId)
                }
            } else {
                viewRetry = v
                ShowDialog.showInternetAlertWithRetry(this, netWorkAlert, this)
            }
        }
    }


    /**
     * Back never calls super, so this method alone decides what the key does.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A hidden first step means the OTP step is showing, so back undoes the changes made
            // by the result() observer and keeps the activity open.
            if (binding.firstStep.visibility == View.GONE) {
                binding.firstStep.visibility = View.VISIBLE
                binding.secondStep.visibility = View.GONE
                binding.topText.text = resources.getString(R.string.login)
                binding.btnLetsGo.visibility = View.VISIBLE
                binding.signup.visibility = View.VISIBLE
                binding.llSignUpLayout?.visibility = View.VISIBLE
                binding.btnVerifyOtp.visibility = View.GONE
                return false
            }
        }
        // When the phone step is already visible, back closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return false
    }

    /**
     * Replays the stored view's click once the user asks to retry from the internet alert.
     */
    override fun onRetry() {
        onClick(viewRetry)
    }
}
