/*
 * Fetches a list of classes from the server, shows it in a RecyclerView, and records the chosen
 * class in preferences before opening SubjectActivity. onCreate connects the view model's LiveData
 * to the screen: the loading flag shows or hides a progress dialog, alert and unauthorized-user
 * messages open dialogs, and each class-list result replaces the list adapter. loadItem builds the
 * request parameters from preferences and device details and passes them to the view model. It
 * runs at startup, on swipe-to-refresh, and through onRetry when the user retries from the
 * no-internet dialog.
 */
package com.raldebex.apptivevideos.ui.main.view

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldebex.apptivevideos.R
import com.raldebex.apptivevideos.data.interfaces.InternetRetryListener
import com.raldebex.apptivevideos.data.interfaces.OnItemClickListner
import com.raldebex.apptivevideos.data.manager.AppConnectivityManager
import com.raldebex.apptivevideos.data.manager.AppWeakReferenceManager
import com.raldebex.apptivevideos.data.model.ClassListData
import com.raldebex.apptivevideos.databinding.ActivitySelectClassBinding
import com.raldebex.apptivevideos.ui.base.dialog.CustomProgressDialog
import com.raldebex.apptivevideos.ui.base.dialog.ShowDialog
import com.raldebex.apptivevideos.ui.base.helper.DataBaseHelper
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper
import com.raldebex.apptivevideos.ui.main.adapter.SelectClassAdapter
import com.raldebex.apptivevideos.ui.main.factory.SelectClassFactoryModel
import com.raldebex.apptivevideos.ui.main.viewmodel.SelectClassViewModel
import com.raldebex.apptivevideos.utils.CommonUtils
import com.raldebex.apptivevideos.utils.Utils

class SelectClassActivity : AppCompatActivity(), InternetRetryListener, OnItemClickListner {
    private var listModels: List<ClassListData>? = null
    private var selectClassAdapter: SelectClassAdapter? = null

    private lateinit var mAppConnectivityManager: AppConnectivityManager
    private lateinit var mAppWeakReferenceManager: AppWeakReferenceManager
    private lateinit var dbHelper: DataBaseHelper
    private lateinit var pHelper: PreferenceHelper
    private lateinit var mCommonUtils: CommonUtils

    private lateinit var selectClassViewModel: SelectClassViewModel
    private lateinit var mShowDialog: ShowDialog
    private val progressDialog = CustomProgressDialog()

    lateinit var binding: ActivitySelectClassBinding

    /**
     * The back key opens the exit dialog; every key, back included, is answered with false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> mShowDialog.mExitApp(this)
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectClassBinding.inflate(layoutInflater)
        setContentView(binding.root)
        selectClassViewModel =
            ViewModelProvider(this, SelectClassFactoryModel())[SelectClassViewModel::class.java]

        mAppConnectivityManager = AppConnectivityManager.getInstance(this)
        mAppWeakReferenceManager = AppWeakReferenceManager(this)
        dbHelper = DataBaseHelper(this)
        pHelper = PreferenceHelper(this)
        mShowDialog = ShowDialog(this)
        listModels = ArrayList()
        mCommonUtils = CommonUtils(this)

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.isNestedScrollingEnabled = true

        binding.signup.setOnClickListener {
            if (!isFinishing) {
                val intent = Intent(this, SignupActivity::class.java)
                // SignupActivity receives the screen it was opened from under the key
                // registractionFrom.
                intent.putExtra("registractionFrom", "SelectClass")
                startActivity(intent)
            }
        }

        // The request starts before the observers below are attached. LiveData still hands its
        // latest value to an observer once the activity is started, so a result that arrives early
        // is not lost.
        loadItem()
        selectClassViewModel.isLoading.observe(this) {
            if (it) progressDialog.show(this, "Please wait")
            else progressDialog.hide()
        }
        selectClassViewModel.alertMessage.observe(this) {
            // If isActive holds no value, the alert message is dropped.
            // An inactive account's alert closes the screen when it is answered.
            selectClassViewModel.isActive.value?.let { isActive -> ShowDialog.showAlert(this, it, !isActive) }
        }
        selectClassViewModel.unAuthorizeUser.observe(this) {
            ShowDialog.alertUnAuthorizeUser(this, it, pHelper, dbHelper)
        }

        // This activity is passed to the adapter as its OnItemClickListner, so taps on a row reach
        // onNext. Each result builds a new adapter over the result's data, and the !! calls throw
        // if the result or its data is null.
        selectClassViewModel.selectClassLiveData.observe(this) {
            selectClassAdapter = SelectClassAdapter(it!!.data!!, this)
            binding.recyclerView.adapter = selectClassAdapter
            // Each result also installs a fresh LinearLayoutManager, which replaces the one set
            // earlier in onCreate.
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
        }

        binding.swipeContainer.setOnRefreshListener {
            // loadItem clears this flag straight away, so the swipe spinner stops and the progress
            // dialog driven by isLoading shows the loading state instead.
            binding.swipeContainer.isRefreshing = true
            loadItem()
        }

        binding.swipeContainer.setColorSchemeResources(
            R.color.btnColor,
            R.color.design_default_color_background,
            R.color.grey
        )
    }

    /**
     * When offline, the retry dialog takes this activity as its InternetRetryListener, and onRetry
     * calls loadItem again. The loop repeats for as long as the user keeps retrying.
     */
    private fun loadItem() {
        if (binding.swipeContainer.isRefreshing) {
            binding.swipeContainer.isRefreshing = false
        }
        if (mAppConnectivityManager.isConnected) {
            // When the static weak reference holds nothing, no request is sent and no message is
            // shown.
            if (AppWeakReferenceManager.mWeakReference.get() != null) {
                // Preference values that are missing are sent as empty strings. Latitude and
                // longitude are always sent as 0.0.
                val hashMap = HashMap<String?, String?>()
                hashMap["android_api"] = pHelper.getString("android_api", "")
                hashMap["android_api_name"] = pHelper.getString("android_api_name", "")
                hashMap["app_version"] = mCommonUtils.getVersionName()
                hashMap["appid"] = "<APP_ID>"
                hashMap["app_package_name"] = packageName
                hashMap["device_type"] = "Android"
                hashMap["latitude"] = "0.0"
                hashMap["longitude"] = "0.0"
                hashMap["mobile"] = pHelper.getString("mobile", "")
                hashMap["app_type"] = "AVS"
                hashMap["device_id"] = Utils.getAndroidId(applicationContext)

                selectClassViewModel.classList(hashMap)
            }
        } else {
            ShowDialog.showInternetAlertWithRetry(this, resources.getString(R.string.error_internet), this)
        }
    }

    override fun onRetry() {
        loadItem()
    }

    /**
     * The four preference writes happen before SubjectActivity starts, so they are already stored
     * when it opens. user_id is stored in its string form.
     */
    override fun onNext(item: ClassListData, position: Int) {
        if (!isFinishing) {
            pHelper.setString("grade", item.class_name)
            pHelper.setString("user_id", item.user_id.toString())
            pHelper.setString("mcm_code", item.mcm_code)
            pHelper.setString("section", item.sections)
            startActivity(Intent(this, SubjectActivity::class.java))
        }

    }
}
