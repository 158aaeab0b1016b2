/*
 * Creates a TopicViewModel with no arguments when the requested class is it or a supertype of it.
 * Every other class is refused with IllegalArgumentException.
 */
package com.raldebex.apptivevideos.ui.main.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.raldebex.apptivevideos.ui.main.viewmodel.TopicViewModel

class TopicViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TopicViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TopicViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
