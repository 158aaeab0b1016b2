/*
 * Builds a LoginViewModel with the given context when the requested class is LoginViewModel or a
 * supertype of it. Any other class makes create throw IllegalArgumentException.
 */
package com.raldebex.apptivevideos.ui.main.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.raldebex.apptivevideos.ui.main.viewmodel.LoginViewModel

class LoginViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LoginViewModel(context) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
