/*
 * Loads the grade's subjects for the saved user once, when the screen is created. They are cached
 * through DataBaseHelper and shown in a grid. The response is routed first by Resource status,
 * then by the body's error flag and code. The observed LiveData is kept so removeListener can
 * detach it. logout and deAuthorize are public so code holding this activity can call them, and
 * Back asks before leaving the app.
 */
package com.raldebex.apptivevideos.ui.main.view

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.raldebex.apptivevideos.R
import com.raldebex.apptivevideos.data.model.SubjectData
import com.raldebex.apptivevideos.data.retrofit.ApiClient
import com.raldebex.apptivevideos.data.retrofit.ApiHelper
import com.raldebex.apptivevideos.data.retrofit.ApiInterface
import com.raldebex.apptivevideos.databinding.SubjectActivityBinding
import com.raldebex.apptivevideos.ui.base.dialog.CustomProgressDialog
import com.raldebex.apptivevideos.ui.base.dialog.ShowDialog
import com.raldebex.apptivevideos.ui.base.helper.DataBaseHelper
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper
import com.raldebex.apptivevideos.ui.main.adapter.SubjectAdapter
import com.raldebex.apptivevideos.ui.main.factory.SubjectViewModelFactory
import com.raldebex.apptivevideos.ui.main.viewmodel.SubjectViewModel
import com.raldebex.apptivevideos.utils.CommonUtils
import com.raldebex.apptivevideos.utils.Resource
import com.raldebex.apptivevideos.utils.Utils

/**
 * The subjects of the chosen grade. Its toolbar menu leads to the saved videos, signs out, or
 * deletes the app's data.
 */
class SubjectActivity : AppCompatActivity() {
    private lateinit var binding: SubjectActivityBinding
    private lateinit var pHelper: PreferenceHelper
    private lateinit var dbHelper: DataBaseHelper
    private lateinit var mShowDialog: ShowDialog
    private lateinit var subjectViewModel: SubjectViewModel
    /**
     * One dialog instance serves the whole request, so each LOADING show is paired with a hide on
     * the result.
     */
    private val progressDialog = CustomProgressDialog()
    /**
     * Null until loadSubjects runs. Kept only so removeListener can detach this screen's observer.
     */
    private var subjectLiveData: LiveData<Resource<SubjectData>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SubjectActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pHelper = PreferenceHelper(this)
        dbHelper = DataBaseHelper(this)
        mShowDialog = ShowDialog(this)

        val toolbar = binding.toolbar.toolbar
        // A saved grade of "7" gives the title "Grade 7".
        toolbar.title = "Grade " + pHelper.getString("grade", "")
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.teal_700))
        setSupportActionBar(toolbar)
        // Two subjects share each row of the grid.
        binding.mRecycler.layoutManager = GridLayoutManager(this, 2)

        val apiHelper = ApiHelper(ApiClient.getClient()!!.create(ApiInterface::class.java))
        subjectViewModel = ViewModelProvider(this, SubjectViewModelFactory(apiHelper))[SubjectViewModel::class.java]
        loadSubjects()
    }

    private fun loadSubjects() {
        val params = HashMap<String, String>()
        // The request carries the saved grade, the mobile number and this device's Android ID.
        // user_id goes to getSubjectData as a separate argument.
        params["grade"] = pHelper.getString("grade", "")
        params["mobile"] = pHelper.getString("mobile", "")
        params["app_type"] = "AVS"
        params["device_id"] = Utils.getAndroidId(applicationContext)
        val liveData = subjectViewModel.getSubjectData(pHelper.getString("user_id", ""), params)
        subjectLiveData = liveData
        liveData.observe(this) { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> progressDialog.show(this, "Please Wait...")
                Resource.Status.ERROR -> {
                    progressDialog.hide()
                    ShowDialog.showAlert(this, resource.message, false)
                }
                Resource.Status.SUCCESS -> {
                    progressDialog.hide()
                    val data = resource.data!!
                    // error is compared with false, so a missing flag counts as failure. Code 200
                    // stores and shows the subjects, and code 555 hands over to the
                    // unauthorised-user alert. Anything else shows the server's message.
                    if (data.error == false && data.code == 200) {
                        val subjects = data.data ?: ArrayList()
                        // The list is written to the database before the grid is built. A missing
                        // list becomes an empty grid.
                        dbHelper.insertUpdateSubjectListData(subjects)
                        binding.mRecycler.adapter = SubjectAdapter(this, pHelper, subjects)
                    } else if (data.error == false && data.code == 555) {
                        ShowDialog.alertUnAuthorizeUser(this, data.message, pHelper, dbHelper)
                    } else {
                        ShowDialog.showAlert(this, data.message, false)
                    }
                }
            }
        }
    }

    /** Stops listening for the subject list, before a subject's screen opens. */
    fun removeListener() {
        subjectLiveData?.removeObservers(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.subject_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each handled item returns true; any other item goes to the default handling.
        when (item.itemId) {
            R.id.menuSavedVideos -> startActivity(Intent(this, SavedVideosActivity::class.java))
            R.id.menuLogout -> ShowDialog.alertLogout(this)
            R.id.menuDeleteData -> mShowDialog.mDeleteData(this)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** Signs out: the stored settings go, the downloaded videos and tables stay. */
    fun logout() {
        // Preferences are cleared first, so the login screen starts with no saved user.
        // finishAffinity then closes every activity in this task, so Back cannot return here.
        pHelper.clear()
        startActivity(Intent(this, LoginActivity::class.java))
        finishAffinity()
    }

    /** Deletes the downloaded videos, the tables and the settings, then signs out. */
    fun deAuthorize() {
        // Files are deleted before deleteAllData because deleteVideo reads each video's row to
        // find its file. If the tables were wiped first, the files would stay on disk.
        for (id in dbHelper.videoIds) {
            CommonUtils.deleteVideo(id, dbHelper)
        }
        dbHelper.deleteAllData()
        logout()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed and replaced by the exit dialog; other keys keep their default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mShowDialog.mExitApp(this)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
