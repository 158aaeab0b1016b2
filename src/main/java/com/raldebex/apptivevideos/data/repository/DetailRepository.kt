/*
 * Builds a one-entry list of detail items, a "Video" entry with its drawable resource, from local
 * data, served through a lazily created shared instance.
 */
package com.raldebex.apptivevideos.data.repository

import com.raldebex.apptivevideos.R
import com.raldebex.apptivevideos.data.model.DetailModel

class DetailRepository {
    private val detailmutable  = ArrayList<DetailModel>()

    fun getdataall(): ArrayList<DetailModel> {
        // Each call clears and refills the same list object, so callers get one item instead of a
        // growing list, and a list kept from an earlier call is refilled too.
        detailmutable.clear()
        var dataModel = DetailModel()
        dataModel.setname("Video")
        dataModel.setimage_url(R.drawable.ic_video_icon)
        detailmutable.add(dataModel)
        return detailmutable
    }

    companion object {
        @Volatile
        private var cachedInstance: DetailRepository? = null
        val instance: DetailRepository
            get(){
                return cachedInstance ?: DetailRepository().also {
                    cachedInstance= it
                }
            }
    }

}
