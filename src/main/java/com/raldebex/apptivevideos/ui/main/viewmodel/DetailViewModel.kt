/*
 * Hands the repository's full list of DetailModel items to observers through one LiveData,
 * refilled on each getTopics call.
 */
package com.raldebex.apptivevideos.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.raldebex.apptivevideos.data.model.DetailModel
import com.raldebex.apptivevideos.data.repository.DetailRepository

class DetailViewModel(private var detailRepository: DetailRepository?) : ViewModel() {

    private var mutableLiveData: MutableLiveData<ArrayList<DetailModel>> = MutableLiveData()
    fun getTopics(): MutableLiveData<ArrayList<DetailModel>>
    {
        // Setting value directly requires the main thread.
        mutableLiveData.value= detailRepository!!.getdataall()
        return mutableLiveData
    }
    
}
