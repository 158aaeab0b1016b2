/*
 * Shows the topics and subtopic videos for the grade and subject saved in preferences, fetching
 * them through TopicViewModel only when a connection is available. Each emission of topics is
 * flattened into listTopicsRv, with one row per topic followed by its subtopic rows, and handed to
 * TopicRvAdapter. Public methods take a row position or video id and either play a video, open
 * billing for a locked one, or start, record and cancel downloads tracked in downloadingHash. Back
 * navigation is held back by a cancel dialog while the adapter reports a download in progress.
 */
package com.raldebex.apptivevideos.ui.main.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.raldebex.apptivevideos.R
import com.raldebex.apptivevideos.data.interfaces.InternetRetryListener
import com.raldebex.apptivevideos.data.manager.AppConnectivityManager
import com.raldebex.apptivevideos.data.manager.AppWeakReferenceManager
import com.raldebex.apptivevideos.data.model.TopicSubTopic
import com.raldebex.apptivevideos.data.model.TopicsList
import com.raldebex.apptivevideos.download_video.DownloadVideo
import com.raldebex.apptivevideos.inAppBilling.BookBilling
import com.raldebex.apptivevideos.inAppBilling.InAppBillingActivity
import com.raldebex.apptivevideos.ui.base.customView.CustomToast
import com.raldebex.apptivevideos.ui.base.dialog.ShowDialog
import com.raldebex.apptivevideos.ui.base.helper.DataBaseHelper
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper
import com.raldebex.apptivevideos.ui.main.adapter.TopicRvAdapter
import com.raldebex.apptivevideos.ui.main.factory.TopicViewModelFactory
import com.raldebex.apptivevideos.ui.main.view.player.ExoMediaPlayer
import com.raldebex.apptivevideos.ui.main.view.player.PlayerUtils
import com.raldebex.apptivevideos.ui.main.viewmodel.TopicViewModel
import com.raldebex.apptivevideos.utils.CommonUtils
import com.raldebex.apptivevideos.utils.Utils

import java.io.File
import java.util.ArrayList
import java.util.HashMap

class TopicRvActivity : AppCompatActivity(), InternetRetryListener {

    /**
     * Last topic list received from the view model, replaced on every emission.
     */
    private var listTopics: List<TopicsList.Data> = emptyList()
    /**
     * Flattened rows; the childPosition values passed to childClick and onDownloadCompleted are
     * indexes into this list, so its order must stay the same as the order given to the adapter.
     */
    private val listTopicsRv = ArrayList<TopicSubTopic>()

    lateinit var tvTitle: TextView
    private lateinit var arrowBack: RelativeLayout

    private lateinit var topicViewModel: TopicViewModel

    private lateinit var rvVideoList: RecyclerView
    /**
     * Assigned only in callAdapter's connected branch, so it stays uninitialized when the screen
     * opens offline; onSupportNavigateUp and onKeyDown check isInitialized for that reason.
     */
    lateinit var adapterTopics: TopicRvAdapter

    private lateinit var mCommonUtils: CommonUtils
    /**
     * Nullable but assigned in onCreate before any use, which is why later calls dereference it
     * with !!.
     */
    private var mAppConnectivityManager: AppConnectivityManager? = null
    private lateinit var mShowDialog: ShowDialog
    private lateinit var pHelper: PreferenceHelper
    private lateinit var dbHelper: DataBaseHelper

    private lateinit var mAppWeakReferenceManager: AppWeakReferenceManager
    private val tag = "test_TopicRvActivity"

    /**
     * Keyed by the video id as a string; an entry is added when a download starts and removed only
     * by cancelDownloading.
     */
    private val downloadingHash = HashMap<String, DownloadVideo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic_rv)
        Log.d(tag, "onCreate")

        mCommonUtils = CommonUtils(this@TopicRvActivity)
        mShowDialog = ShowDialog(this@TopicRvActivity)
        pHelper = PreferenceHelper(this@TopicRvActivity)
        dbHelper = DataBaseHelper(this@TopicRvActivity)
        mAppConnectivityManager = AppConnectivityManager.getInstance(this@TopicRvActivity)
        mAppWeakReferenceManager = AppWeakReferenceManager(this@TopicRvActivity)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The stored "assessment_type" doubles as the screen title and is empty when never saved.
        toolbar.title = pHelper.getString("assessment_type", "")
        toolbar.setTitleTextColor(
            ContextCompat.getColor(
                this@TopicRvActivity,
                R.color.teal_700
            )
        )
        toolbar.setNavigationIcon(R.drawable.arrow_back_24)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        topicViewModel = ViewModelProvider(
            this,
            TopicViewModelFactory()
        ).get(TopicViewModel::class.java)

        rvVideoList = findViewById(R.id.mExpListView)
        tvTitle = findViewById(R.id.title)
        arrowBack = findViewById(R.id.arrow_back)
        tvTitle.text = pHelper.getString("assessment_type", "")

        // Each emission rebuilds listTopicsRv from scratch: a topic with two subtopics gives three
        // rows, a topic row with id -1, empty video fields and its first flag true, then one row
        // per subtopic with that subtopic's id, name, link, type and updatedAt.
        topicViewModel.topicsMutableLiveData.observe(
            this
        ) {

            listTopics = it.data
            // Topics are stored first, and the downloaded ids are then read back from the database
            // for the loop below.
            dbHelper.insertVideos(listTopics)
            val listVideos = dbHelper.videoIds
            Log.d("listVideos:", "Size: " + listVideos.size)

            listTopicsRv.clear()
            for (i in listTopics.indices) {

                listTopicsRv.add(
                    TopicSubTopic(
                        listTopics[i].grade,
                        listTopics[i].subjectId,
                        listTopics[i].topicName,
                        -1,
                        "",
                        "",
                        "",
                        true,
                        false,
                        0,
                        false,
                        ""
                    )
                )
                for (j in listTopics[i].subTopics.indices) {

                    var isDownloaded = false
                    // A row is marked downloaded only when its subtopic id appears in listVideos,
                    // so an empty list leaves every row false.
                    if (listVideos.size > 0 && listVideos.contains(listTopics[i].subTopics[j].id)) {

                        isDownloaded = true
                    }
                    listTopicsRv.add(
                        TopicSubTopic(
                            listTopics[i].grade,
                            listTopics[i].subjectId,
                            listTopics[i].topicName,
                            listTopics[i].subTopics[j].id,
                            listTopics[i].subTopics[j].subTopicName,
                            listTopics[i].subTopics[j].subTopicVideo,
                            listTopics[i].subTopics[j].videoType,
                            false,
                            false,
                            0,
                            isDownloaded,
                            listTopics[i].subTopics[j].updatedAt
                        )
                    )
                }
            }
            // An empty response skips updateRepoList, so the adapter keeps whatever rows it showed
            // before.
            if (listTopicsRv.size > 0) {
                adapterTopics.updateRepoList(listTopicsRv)
            }
        }
        arrowBack.setOnClickListener {

            finish()
        }
        // The observer is registered before callAdapter, and callAdapter builds adapterTopics
        // before it calls getTopics, so the adapter exists when fetched data reaches the observer.
        callAdapter()

        topicViewModel.unAuthorizeUser.observe(
            this
        ) {
            ShowDialog.alertUnAuthorizeUser(this@TopicRvActivity, it, pHelper, dbHelper)
        }
    }

    /**
     * The lookup key is "bk" plus the stored grade, so grade "5" gives "bk5"; returns true when
     * the database returns at least one id.
     */
    fun checkPurchasedProducts(): Boolean {
        val purchasedBookId = dbHelper.getPurchasedProductIds(
            "bk" + pHelper.getString(
                "grade",
                ""
            )
        )
        return purchasedBookId.size > 0
    }

    fun openPlansScreen() {
        startActivity(Intent(this@TopicRvActivity, PurchaseActivity::class.java))
    }

    /**
     * The !! throws if the database returns null for this id.
     */
    fun isVideoDownloaded(videoId: Int): String {

        return dbHelper.checkVideoDownloaded(videoId)!!
    }

    /**
     * A row is locked when its product is not in the database and its videoType is not "Free". A
     * locked row opens billing when productId is non-empty and shows a toast when it is empty. An
     * unlocked row plays a local copy found by row id first, otherwise streams the saved link if
     * connected, otherwise shows a no-connection toast.
     */
    fun childClick(productId: String, childPosition: Int) {

        if (!dbHelper.productExist(productId) && listTopicsRv[childPosition].videoType != "Free") {

            if (productId != "") {
                val intent = Intent(this@TopicRvActivity, InAppBillingActivity::class.java)
                intent.putExtra("book_name", productId)
                startActivity(intent)
            } else {
                CustomToast().showToast(
                    this@TopicRvActivity,
                    "This Book Id is not register for payment!!"
                )
            }
        } else {
            // Saved to preferences so that both the local and the streaming branches read the
            // title and link from the same place.
            pHelper.setString("topic_name", listTopicsRv[childPosition].topicName)
            pHelper.setString("videoLink", listTopicsRv[childPosition].subTopicVideo)

            val video = dbHelper.getVideo(listTopicsRv[childPosition].id)
            if (video != null) {
                // A running player instance is finished before a new player is started, so only
                // one stays open.
                if (ExoMediaPlayer.exoMediaPlayer == null) {
                    startActivity(
                        PlayerUtils.getVideoPlayerIntent(
                            this@TopicRvActivity, video.videoLink,
                            pHelper.getString("topic_name", "")
                        )
                    )
                } else {
                    ExoMediaPlayer.exoMediaPlayer!!.finish()
                    startActivity(
                        PlayerUtils.getVideoPlayerIntent(
                            this@TopicRvActivity, video.videoLink,
                            pHelper.getString("topic_name", "")
                        )
                    )
                }
            } else if (mAppConnectivityManager!!.isConnected) {
                if (ExoMediaPlayer.exoMediaPlayer == null) {
                    startActivity(
                        PlayerUtils.getVideoPlayerIntent(
                            this@TopicRvActivity, pHelper.getString(
                                "videoLink", ""
                            ),
                            pHelper.getString("topic_name", "")
                        )
                    )
                } else {
                    ExoMediaPlayer.exoMediaPlayer!!.finish()
                    startActivity(
                        PlayerUtils.getVideoPlayerIntent(
                            this@TopicRvActivity, pHelper.getString(
                                "videoLink", ""
                            ),
                            pHelper.getString("topic_name", "")
                        )
                    )
                }
            } else {
                CustomToast().showToast(
                    this@TopicRvActivity, this@TopicRvActivity.getString(
                        R.string.error_NoConnectionError
                    )
                )
            }
        }
    }

    private fun callAdapter() {

        // Offline, a retry dialog is shown with this activity as listener, and onRetry re-enters
        // this method.
        if (mAppConnectivityManager!!.isConnected) {
            rvVideoList.setLayoutManager(
                WrapContentLinearLayoutManager(
                    this@TopicRvActivity,
                    LinearLayoutManager.VERTICAL, false
                )
            )

            (rvVideoList.getItemAnimator() as SimpleItemAnimator?)!!.supportsChangeAnimations =
                false

            var productId = ""
            // getValue throws when the subject id has no entry (for example 0 when "subject_id"
            // was never saved); the empty catch then leaves productId as "".
            try {
                val listBook: Map<Int, String> = BookBilling.billingMap
                productId = listBook.getValue(pHelper.getInt("subject_id", 0))
            } catch (e: Exception) {

            }

            // Computed once here and passed to the adapter, so a purchase made after the adapter
            // is built is not reflected through this flag.
            val productExist = dbHelper.productExist(productId)

            adapterTopics = TopicRvAdapter(
                this@TopicRvActivity,
                pHelper,
                mAppConnectivityManager!!,
                productExist
            )
            rvVideoList.setAdapter(adapterTopics)

            val query = HashMap<String, String>()
            // Defaults apply when preferences are unset: grade "1", subject "0", mobile "".
            query["grade"] = pHelper.getString("grade", "1")
            query["subject_id"] = pHelper.getInt("subject_id", 0).toString()
            query["mobile"] = pHelper.getString("mobile", "")
            query["app_type"] = "AVS"
            query["device_id"] = Utils.getAndroidId(applicationContext)

            // Topics are requested only when the assessment type is exactly "Topics"; for any
            // other value the adapter stays empty.
            if (pHelper.getString("assessment_type", "") == "Topics") {

                topicViewModel.getTopics(this@TopicRvActivity, query)
            }
        } else {

            ShowDialog.showInternetAlertWithRetry(
                this@TopicRvActivity,
                resources.getString(R.string.error_internet), this
            )
        }
    }

    override fun onRetry() {
        callAdapter()
    }

    fun downloadVideo(subTopicVideo: String, id: Int, childPosition: Int) {

        setDownloadButtonClickListener(subTopicVideo, id, childPosition)
    }

    private fun setDownloadButtonClickListener(
        videoUrl: String,
        videoId: Int,
        childPosition: Int
    ) {

        // The folder is filesDir/ApptiveVideos/<subjectType>_<grade>; for example, subjectType
        // "Math" and grade "5" give ".../ApptiveVideos/Math_5". mkdirs also creates any missing
        // parent folders.
        val mediaStorageDir = File(
            this@TopicRvActivity.applicationContext.filesDir.toString() + File.separator + "ApptiveVideos" + File.separator
                    + pHelper.getString("subjectType", "") + "_" + pHelper.getString("grade", "")
        )
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs()
        }
        // The file name is the last "/" segment of the URL, so a link ending in "/videos/clip.mp4"
        // is saved as "clip.mp4".
        val fileName = videoUrl.split("/").last()
        val destinationFile = File(
            mediaStorageDir,
            fileName
        )
        // Built by string joining with "/"; this is the path later read back in cancelDownloading
        // and passed to onDownloadCompleted.
        val destinationFilePath = mediaStorageDir.toString() + "/" + fileName

        val downloadVideo = DownloadVideo(
            this@TopicRvActivity,
            childPosition,
            videoUrl,
            destinationFile,
            topicViewModel,
            videoId,
            destinationFilePath
        )
        // Starting the same video id again replaces the earlier entry, so the earlier
        // DownloadVideo can no longer be cancelled through this map.
        downloadingHash[videoId.toString()] = downloadVideo /*Add to the maintained list*/

        downloadVideo.downloadFile()
    }

    fun onDownloadCompleted(childPosition: Int, filePath: String) {
        // This local helper shadows the dbHelper field. The row is stored with the grade, subject
        // and subjectType saved in preferences, plus the names, id and updatedAt of the row at
        // childPosition.
        val dbHelper = DataBaseHelper(this)
        dbHelper.insertDownloadedVideo(
            pHelper.getString("grade", ""),
            pHelper.getInt("subject_id", 0),
            pHelper.getString("subjectType", ""),
            listTopicsRv[childPosition].topicName,
            listTopicsRv[childPosition].subTopicName,
            listTopicsRv[childPosition].id,
            filePath,
            listTopicsRv[childPosition].updatedAt
        )
    }

    /**
     * Does nothing for an id that is not being tracked. Otherwise it stops the transfer, deletes
     * the partial file if present, shows a toast and drops the entry.
     */
    fun cancelDownloading(id: Int) {

        if (downloadingHash.containsKey(id.toString())) {
            val downloadingVideo: DownloadVideo =
                downloadingHash.getValue(id.toString())

            val filePath: String = downloadingVideo.filePath
            /*Stop downloading*/
            downloadingVideo.stopDownloading()

            /*Delete file*/
            val videoFile = File(filePath)
            if (videoFile.exists()) {
                videoFile.delete()
            }

            Toast.makeText(this, "Downloading Cancelled", Toast.LENGTH_LONG).show()

            /*Remove it from the list*/
            downloadingHash.remove(id.toString())
        }
    }

    /**
     * Used so that an IndexOutOfBoundsException thrown during a layout pass is logged instead of
     * crashing the activity.
     */
    class WrapContentLinearLayoutManager(
        context: Context?,
        orientation: Int,
        reverseLayout: Boolean
    ) : LinearLayoutManager(
        context, orientation,
        reverseLayout
    ) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            try {
                // If the exception is caught, that layout pass may leave children only partly laid
                // out until the next layout.
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                Log.e("TAG", "meet a IOOBE in RecyclerView")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(tag, "onDestroy")
    }

    /**
     * Calls the superclass method directly, bypassing the download check in the override below, so
     * navigation goes ahead after the adapter's downloads are cancelled.
     */
    fun cancelAllDownloading() {
        this.adapterTopics.cancelAllDownloading()
        super.onSupportNavigateUp()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Offline the adapter was never made, so nothing can be downloading.
        if(::adapterTopics.isInitialized && this.adapterTopics.isDownloading()) {
            // Returning true consumes the up action; the dialog then decides whether downloads are
            // cancelled.
            ShowDialog.alertCancelDownloading(this@TopicRvActivity)
            return true
        }

        return super.onSupportNavigateUp()
    }

    /**
     * Back finishes the activity only when nothing is downloading, and shows the cancel dialog
     * otherwise. Every key returns false without calling super, so other keys get no handling
     * here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (::adapterTopics.isInitialized && adapterTopics.isDownloading()) {
                ShowDialog.alertCancelDownloading(this@TopicRvActivity)
            } else {
                finish()
            }
        }
        return false
    }

    /**
     * Passes the video id and date straight to the database helper.
     */
    fun deleteOldVideo(id: Int, date: String) {
        dbHelper.deleteOldVideo(id, date)
    }
}
