/*
 * Holds the topics LiveData and a progress dialog in one lazily created shared instance, which
 * callers reach through the companion's instance property.
 */
package com.raldebex.apptivevideos.data.repository

import androidx.lifecycle.MutableLiveData
import com.raldebex.apptivevideos.data.model.TopicsList
import com.raldebex.apptivevideos.ui.base.dialog.CustomProgressDialog

class TopicRepository {
    private val progressDialog = CustomProgressDialog()
    var topicsMutableLiveData = MutableLiveData<TopicsList>()


    companion object {
        @Volatile
        private var cachedInstance: TopicRepository? = null
        val instance: TopicRepository
            get() {
                return cachedInstance ?: TopicRepository().also {
                    cachedInstance = it
                }
            }
    }
}
