/*
 * Lists downloaded videos grouped by topic name, showing a topic header only on the first item of
 * each run of equal topic names, so items of one topic must sit next to each other in the list.
 * Tapping a header stores its position in selectedPosition and rebinds every row; rows whose topic
 * matches the selected one then show their play and delete controls. Play and delete are handed to
 * SavedVideosActivity, so the adapter's context must be that activity.
 */
package com.raldebex.apptivevideos.ui.main.adapter

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator

import com.raldebex.apptivevideos.R
import com.raldebex.apptivevideos.data.model.DownloadedVideos
import com.raldebex.apptivevideos.ui.base.dialog.ShowDialog
import com.raldebex.apptivevideos.ui.main.view.SavedVideosActivity

import java.util.ArrayList

class SavedVideosAdapter(val context: Context, private var listVideos: ArrayList<DownloadedVideos>) :
    RecyclerView.Adapter<SavedVideosAdapter.MyViewHolder>() {
    /**
     * Adapter position of the expanded topic's header, or -1 when no topic is expanded.
     */
    private var selectedPosition = -1

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var btnPlay: CardView = itemView.findViewById(R.id.childCard)
        var btnDelete: RelativeLayout = itemView.findViewById(R.id.rLayout)
        var tvTopic: TextView = itemView.findViewById(R.id.tvTopic)
        var tvSubTopic: TextView = itemView.findViewById(R.id.tvSubTopic)
        var progressBar: CircularProgressIndicator = itemView.findViewById(R.id.progress_bar)
        var imgViewDelete: ImageView = itemView.findViewById(R.id.imgVwDownload)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.activity_topic_list_item, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.progressBar.visibility = View.GONE
        // The check for position 0 comes first, so the previous item is never read at index -1;
        // for topics A, A, B, headers appear at 0 and 2.
        if (holder.bindingAdapterPosition == 0 || listVideos[holder.bindingAdapterPosition]
                .topicName != listVideos[holder.bindingAdapterPosition - 1]
                .topicName
        ) {
            holder.tvTopic.visibility = View.VISIBLE
            holder.tvTopic.text = listVideos[holder.bindingAdapterPosition].topicName
            holder.tvTopic.setOnClickListener {
                // Tapping the expanded header again collapses it, and tapping another header moves
                // the expansion there.
                selectedPosition =
                    if (selectedPosition == holder.bindingAdapterPosition) {
                        -1
                    } else {
                        holder.bindingAdapterPosition
                    }
                // A full refresh is used because every row of the old and new topic changes its
                // visibility and its arrow.
                notifyDataSetChanged()
            }
        } else {
            holder.tvTopic.visibility = View.GONE
        }
        // The selected header gets an up arrow, and other visible headers get a down arrow; hidden
        // headers are left unchanged.
        if (selectedPosition == holder.bindingAdapterPosition) {
            val drawableUp: Drawable? = ResourcesCompat.getDrawable(context.resources,
                R.drawable.keyboard_arrow_up_24,
                context.theme)
            holder.tvTopic.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                null,
                drawableUp,
                null)

        } else if (holder.tvTopic.visibility == View.VISIBLE) {
            val drawableDown = ResourcesCompat.getDrawable(context.resources,
                R.drawable.keyboard_arrow_down_24,
                context.theme)

            holder.tvTopic.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                null,
                drawableDown,
                null)
        }
        // Items of the expanded topic show their play and delete controls
        if (selectedPosition != -1 &&
            listVideos[holder.bindingAdapterPosition].topicName == listVideos[selectedPosition].topicName
        ) {
            holder.btnPlay.visibility = View.VISIBLE
            holder.imgViewDelete.setImageResource(R.drawable.delete_24)
            holder.tvSubTopic.text = listVideos[holder.bindingAdapterPosition].subTopicName
            holder.btnDelete.setOnClickListener {
                // Deletion goes through ShowDialog with both the video id and the row position.
                ShowDialog.deleteVideoAlert(
                    this.context as SavedVideosActivity,
                    listVideos[holder.bindingAdapterPosition].videoId,
                    holder.bindingAdapterPosition
                )
            }
            holder.btnPlay.setOnClickListener {
                val lastUpdatedAt = (this.context as SavedVideosActivity).checkLastUpdateAt(
                    listVideos[holder.bindingAdapterPosition].videoId
                )
                // An older stored timestamp than the one the activity reports means the video has
                // a newer version, so an alert replaces playback; for example, stored 5 against
                // latest 7 shows the alert.
                if (listVideos[holder.bindingAdapterPosition].updatedAt < lastUpdatedAt) {
                    ShowDialog.alertFoundUpdatedVideo(
                        this.context as Activity,
                        holder.bindingAdapterPosition,
                        context.resources.getString(R.string.found_updated_video))
                } else {
                    (this.context as SavedVideosActivity).playVideo(
                        listVideos[holder.bindingAdapterPosition].videoId
                    )
                }
            }
        } else {
            holder.btnPlay.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        // If the list shrank, a stale selection is cleared; for example, size 3 with selection 3
        // resets to -1, so onBindViewHolder never reads listVideos at that index.
        if (selectedPosition >= listVideos.size) {
            selectedPosition = -1
        }
        return listVideos.size
    }

    /**
     * Looks up the video id for an adapter position and lets the activity delete it; the cast
     * fails if the context is not SavedVideosActivity.
     */
    fun deleteVideo(position: Int) {
        (context as SavedVideosActivity).deleteVideo(listVideos[position].videoId, position)
    }

    /**
     * Same lookup as deleteVideo, but asks the activity to play the video.
     */
    fun playVideo(position: Int) {
        (context as SavedVideosActivity).playVideo(listVideos[position].videoId)
    }
}
