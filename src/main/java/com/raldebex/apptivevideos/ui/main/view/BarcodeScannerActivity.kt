/*
 * Opens the camera scanner as soon as the screen is created and keeps looping. Each result is
 * checked against the saved "isbn" preference. A match records the verification with the saved
 * subject_id and grade, then moves on. A mismatch shows a toast and reopens the scanner.
 */
package com.raldebex.apptivevideos.ui.main.view

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.raldebex.apptivevideos.ui.base.helper.DataBaseHelper
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper
import com.raldebex.apptivevideos.utils.CommonUtils

/**
 * Verifies the book: scans its ISBN barcode and, when it is the chosen subject's ISBN, stores the
 * date and opens the topics. Another code is refused and the scan opens again; cancelling leaves.
 */
class BarcodeScannerActivity : AppCompatActivity() {
    private lateinit var pHelper: PreferenceHelper

    /**
     * Registered as a field, so it exists before the activity is started, which the Activity
     * Result API requires. Every result, a cancel included, goes to onScanned.
     */
    private val scanLauncher = registerForActivityResult(ScanContract()) { result: ScanIntentResult ->
        onScanned(result.contents)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pHelper = PreferenceHelper(this)
        startScan()
    }

    private fun startScan() {
        val options = ScanOptions()
        // ISBN barcodes are EAN-13, so no other symbology is read.
        options.setDesiredBarcodeFormats(ScanOptions.EAN_13)
        options.setPrompt("Scan the ISBN barcode on the back of your book")
        options.setBeepEnabled(false)
        options.setOrientationLocked(false)
        scanLauncher.launch(options)
    }

    private fun onScanned(contents: String?) {
        if (contents == null) {
            finish()
            return
        }
        val code = contents.filter { it.isLetterOrDigit() }
        val isbn = pHelper.getString("isbn", "").filter { it.isLetterOrDigit() }
        // Both sides have been stripped to letters and digits, so "978-1-23" stored and "978123"
        // scanned compare equal. Both must be non-empty, and the scanned code only has to appear
        // inside the stored one.
        if (code.isNotEmpty() && isbn.isNotEmpty() && isbn.contains(code)) {
            // updateIsbnStatus gets the saved subject id (0 when absent), today's date as
            // yyyy-MM-dd, the stripped code and the saved grade.
            DataBaseHelper(this).updateIsbnStatus(
                pHelper.getInt("subject_id", 0), CommonUtils().getCurrentDate(), code,
                pHelper.getString("grade", "")
            )
            startActivity(Intent(this, TopicRvActivity::class.java))
            // Finishing takes the scanner off the back stack, so Back from the topics does not
            // return to it.
            finish()
        } else {
            Toast.makeText(this, "This barcode is not the ISBN of this book.", Toast.LENGTH_LONG).show()
            startScan()
        }
    }
}
