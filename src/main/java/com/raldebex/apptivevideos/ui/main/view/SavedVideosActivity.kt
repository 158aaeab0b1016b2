/*
 * Shows the downloaded videos saved in the local database for the grade stored in preferences.
 * They appear in a RecyclerView, or an empty-state text is shown when there are none. The adapter
 * gets this activity and the shared list. The public methods act on one video at a time, each
 * looking it up by id through the database helper. Deleting removes the file, the database row and
 * the list entry, in that order, while playing passes the video path to the player activity.
 */
package com.raldebex.apptivevideos.ui.main.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.raldebex.apptivevideos.R
import com.raldebex.apptivevideos.data.model.DownloadedVideos
import com.raldebex.apptivevideos.ui.base.helper.DataBaseHelper
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper
import com.raldebex.apptivevideos.ui.main.adapter.SavedVideosAdapter
import com.raldebex.apptivevideos.ui.main.view.player.ExoMediaPlayer
import com.raldebex.apptivevideos.ui.main.view.player.PlayerUtils

import java.io.File

class SavedVideosActivity : AppCompatActivity() {

    private lateinit var pHelper: PreferenceHelper
    private lateinit var dbHelper: DataBaseHelper
    private lateinit var listVideos: ArrayList<DownloadedVideos>
    private lateinit var tvNoData: TextView
    private lateinit var rvSavedVideos: RecyclerView
    /**
     * Public and lateinit; it is assigned only when the query returns at least one video, so it
     * stays uninitialized for an empty list.
     */
    lateinit var adapter: SavedVideosAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_saved_videos)
        // Pads the root view by the system bar insets so content drawn edge to edge is not hidden
        // under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        pHelper = PreferenceHelper(this)
        dbHelper = DataBaseHelper(this)
        tvNoData = findViewById(R.id.tvNoDataSV)
        rvSavedVideos = findViewById(R.id.rvSavedVideos)
        val toolbar: Toolbar = findViewById(R.id.toolbarSV)
        toolbar.title = "Saved Videos"
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.teal_700))
        toolbar.setNavigationIcon(R.drawable.arrow_back_24)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The stored grade selects which saved rows are loaded.
        listVideos = dbHelper.getVideos(pHelper.getString("grade", ""))
        // Only a non-empty list gets a layout manager and adapter; otherwise just the no-data text
        // is shown.
        if (listVideos.size > 0){
            tvNoData.visibility = View.GONE
            rvSavedVideos.layoutManager = LinearLayoutManager(this)
            adapter = SavedVideosAdapter(this, listVideos)
            rvSavedVideos.adapter = adapter
        }else {
            tvNoData.visibility = View.VISIBLE
        }
    }

    /**
     * The id finds the database row and the position finds the entry in listVideos, so both must
     * refer to the same video; if no row matches, nothing changes.
     */
    fun deleteVideo(id: Int, position: Int) {
        val downloadedVideo = dbHelper.getVideo(id)
        if (downloadedVideo != null) {
            val file = File(downloadedVideo.videoLink)
            // The toast appears only when the file exists, but the row and list entry are removed
            // either way.
            if (file.exists()) {
                file.delete()
                Toast.makeText(this, "Video deleted", Toast.LENGTH_LONG).show()
            }
            dbHelper.deleteVideo(downloadedVideo.videoId)
            listVideos.removeAt(position)
            adapter.notifyDataSetChanged()
            // After the last entry is removed, the list is swapped for the no-data text, matching
            // the empty state from onCreate.
            if (listVideos.size == 0) {
                rvSavedVideos.visibility = View.GONE
                tvNoData.visibility = View.VISIBLE
            }
        }
    }

    fun playVideo(id: Int) {
        val downloadedVideo = dbHelper.getVideo(id)
        if (downloadedVideo != null) {
            pHelper.setString("videoLink", downloadedVideo.videoLink)
            // A running player instance is finished first, so the previous player screen closes
            // before the new one opens.
            if (ExoMediaPlayer.exoMediaPlayer == null) {
                startActivity(PlayerUtils.getVideoPlayerIntent(this, downloadedVideo.videoLink, pHelper.getString("topic_name", "")))
            }else{
                ExoMediaPlayer.exoMediaPlayer!!.finish()
                startActivity(PlayerUtils.getVideoPlayerIntent(this, downloadedVideo.videoLink, pHelper.getString("topic_name", "")))
            }
        }
    }

    /**
     * Returns the database helper's last-update value for the given id.
     */
    fun checkLastUpdateAt(id: Int): String = dbHelper.getLastUpdatedAt(id)
}
