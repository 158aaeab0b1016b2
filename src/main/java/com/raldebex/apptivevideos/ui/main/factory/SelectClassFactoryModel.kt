/*
 * Creates a SelectClassViewModel, which takes no arguments, when the requested class is it or a
 * supertype of it. Any other class makes create throw IllegalArgumentException.
 */
package com.raldebex.apptivevideos.ui.main.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.raldebex.apptivevideos.ui.main.viewmodel.SelectClassViewModel

class SelectClassFactoryModel : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SelectClassViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SelectClassViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
