/*
 * Exposes dashboard data from a repository: getDashData starts the repository's fetch, and
 * mutableDashData replaces dashboardLive with the repository's own LiveData and returns it, so
 * observers see whatever that repository posts.
 */
package com.raldebex.apptivevideos.ui.main.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.raldebex.apptivevideos.data.model.DashboardModel
import com.raldebex.apptivevideos.data.repository.DashboardRepository

class DashboardViewModel(var dashboardRepository: DashboardRepository?) : ViewModel(){

    var dashboardLive: MutableLiveData<DashboardModel> = MutableLiveData()

    fun getDashData(context: Context, hashMap: HashMap<String, String>): Unit
    {
        dashboardRepository!!.dashboard_api(context,hashMap)
    }

    fun mutableDashData(): MutableLiveData<DashboardModel> {
        dashboardLive = dashboardRepository!!.getdata()
        return dashboardLive

    }
}
