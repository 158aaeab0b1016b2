/*
 * Shows the message as a long toast whose view is the inflated custom toast layout; each call
 * builds a new toast and binding.
 */
package com.raldebex.apptivevideos.ui.base.customView

import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast
import com.raldebex.apptivevideos.databinding.CustomToastBinding

class CustomToast {
    fun showToast(context: Context, message: String) {
        val binding = CustomToastBinding.inflate(LayoutInflater.from(context))
        binding.mTextError.text = message
        val toast = Toast(context)
        toast.duration = Toast.LENGTH_LONG
        @Suppress("DEPRECATION")
        toast.view = binding.root
        toast.show()
    }
}
