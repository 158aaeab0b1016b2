/*
 * Shows at most one non-cancelable, transparent-background wait dialog per instance, keeping it in
 * dialog so hide() can dismiss it.
 */
package com.raldebex.apptivevideos.ui.base.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import com.raldebex.apptivevideos.databinding.ProgressdialogActivityBinding

/** A wait dialog with a message. hide() does nothing when nothing is shown. */
class CustomProgressDialog {
    private var dialog: Dialog? = null

    fun show(context: Context, message: String?) {
        // Closes any dialog this instance already shows, so a second show() replaces it instead of
        // stacking.
        hide()
        val binding = ProgressdialogActivityBinding.inflate(LayoutInflater.from(context))
        binding.cpTitle.text = message
        val mDialog = Dialog(context)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back press and outside touches cannot close it; only hide() does.
        mDialog.setCancelable(false)
        mDialog.setContentView(binding.root)
        mDialog.show()
        dialog = mDialog
    }

    fun hide() {
        dialog?.let { if (it.isShowing) it.dismiss() }
        dialog = null
    }
}
