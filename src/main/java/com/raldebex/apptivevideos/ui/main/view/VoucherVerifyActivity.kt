/*
 * Takes a voucher code and refuses a blank one. Otherwise it posts the code with the book ids from
 * the intent, the saved mobile number and user id, and this device's Android ID. The reply is
 * shown through ShowDialog.showAlert, whose third argument is true only for an accepted voucher.
 */
package com.raldebex.apptivevideos.ui.main.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.raldebex.apptivevideos.data.retrofit.ApiClient
import com.raldebex.apptivevideos.data.retrofit.ApiHelper
import com.raldebex.apptivevideos.data.retrofit.ApiInterface
import com.raldebex.apptivevideos.databinding.ActivityVoucherVerifyBinding
import com.raldebex.apptivevideos.ui.base.dialog.CustomProgressDialog
import com.raldebex.apptivevideos.ui.base.dialog.ShowDialog
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper
import com.raldebex.apptivevideos.ui.main.factory.VoucherVerifyViewModelFactory
import com.raldebex.apptivevideos.ui.main.viewmodel.VoucherVerifyViewModel
import com.raldebex.apptivevideos.utils.Resource
import com.raldebex.apptivevideos.utils.Utils

/** Verifies a voucher code for a book series (extras book_id, book_code, series_name). */
class VoucherVerifyActivity : AppCompatActivity() {
    private lateinit var binding: ActivityVoucherVerifyBinding
    private lateinit var pHelper: PreferenceHelper
    private lateinit var viewModel: VoucherVerifyViewModel
    private val progressDialog = CustomProgressDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoucherVerifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pHelper = PreferenceHelper(this)
        val apiHelper = ApiHelper(ApiClient.getClient()!!.create(ApiInterface::class.java))
        viewModel = ViewModelProvider(this, VoucherVerifyViewModelFactory(apiHelper))[VoucherVerifyViewModel::class.java]

        // A missing series_name leaves the title empty.
        binding.tvTitle.text = intent.getStringExtra("series_name")
        binding.arrowBack.setOnClickListener { finish() }
        // Both back controls just close the screen; nothing is kept.
        binding.llBack.setOnClickListener { finish() }
        binding.btnVoucher.setOnClickListener { verify() }
    }

    private fun verify() {
        val code = binding.etVoucher.text.toString().trim()
        // Trimming first means a code of only spaces counts as empty. The error then shows on the
        // layout and no request is sent.
        if (code.isEmpty()) {
            binding.voucherLay.error = "Please enter the voucher code"
            return
        }
        // Clears an earlier error once a code is present.
        binding.voucherLay.error = null
        val params = HashMap<String, String>()
        params["voucher_code"] = code
        // Missing book extras are sent as empty strings rather than left out.
        params["book_id"] = intent.getStringExtra("book_id") ?: ""
        params["book_code"] = intent.getStringExtra("book_code") ?: ""
        params["mobile"] = pHelper.getString("mobile", "")
        params["app_type"] = "AVS"
        params["device_id"] = Utils.getAndroidId(applicationContext)
        // Each tap starts a new request and observes its own LiveData for as long as this
        // activity's lifecycle lasts.
        viewModel.postVoucherData(pHelper.getString("user_id", ""), params).observe(this) { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> progressDialog.show(this, "Please Wait...")
                Resource.Status.ERROR -> {
                    progressDialog.hide()
                    // A failed request shows Resource's message; a reply that arrives shows the
                    // body's message.
                    ShowDialog.showAlert(this, resource.message, false)
                }
                Resource.Status.SUCCESS -> {
                    progressDialog.hide()
                    val data = resource.data!!
                    // Both flags are nullable and compared with false and true, so a missing flag
                    // counts as a no. Only error false together with isVoucher true passes true.
                    ShowDialog.showAlert(this, data.message, data.error == false && data.isVoucher == true)
                }
            }
        }
    }
}
