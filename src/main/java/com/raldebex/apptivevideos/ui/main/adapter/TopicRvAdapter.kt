/*
 * Shows a flat list of topic and subtopic rows as an accordion. Tapping a topic header stores its
 * position in selectedPosition and rebinds every row, and each row whose topicName matches the
 * expanded topic shows its subtopic card. Unlocked subtopic rows carry a download control whose
 * look comes from the row model's isDownloaded, isDownloading and progress fields. The adapter
 * changes those fields and hands the download, cancel and delete work to the hosting
 * TopicRvActivity, which reports back through updateProgress and errorWhileDownloading. Every
 * click path casts context to TopicRvActivity, so the adapter only works inside that activity.
 */
package com.raldebex.apptivevideos.ui.main.adapter

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.raldebex.apptivevideos.R
import com.raldebex.apptivevideos.data.manager.AppConnectivityManager
import com.raldebex.apptivevideos.data.model.TopicSubTopic
import com.raldebex.apptivevideos.databinding.ActivityTopicListItemBinding
import com.raldebex.apptivevideos.inAppBilling.BookBilling
import com.raldebex.apptivevideos.ui.base.dialog.ShowDialog
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper
import com.raldebex.apptivevideos.ui.main.view.TopicRvActivity

/**
 * When isPayment is false, subtopics whose videoType is not "Free" are drawn locked, with no
 * download control.
 */
class TopicRvAdapter(
    private val context: Context,
    val pHelper: PreferenceHelper,
    val mAppConnectivityManager: AppConnectivityManager,
    private val isPayment: Boolean
) : RecyclerView.Adapter<TopicRvAdapter.ParentViewHolder>() {

    /**
     * Holds topic rows (isTopic true) and subtopic rows together; click handlers and progress
     * callbacks change these model objects in place, so download state lives in the items rather
     * than in the adapter.
     */
    private var repoList: List<TopicSubTopic> = emptyList()

    class ParentViewHolder(val binding: ActivityTopicListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    // Position of the expanded topic, or -1 when none is expanded
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder {
        val binding = DataBindingUtil.inflate<ActivityTopicListItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.activity_topic_list_item,
            parent, false
        )
        // In Kotlin, DataBindingUtil.inflate returns a nullable type, and the !! throws if no
        // binding is produced for the layout.
        return ParentViewHolder(binding!!)
    }

    override fun getItemCount(): Int {
        return repoList.size
    }

    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        val subjects = repoList[holder.bindingAdapterPosition]
        holder.binding.topicsDatum = subjects

        val topicName = subjects.topicName
        val subTopicName = subjects.subTopicName

        val progress = subjects.progress

        // A topic row shows its header and always hides its childCard; the arrow points up only
        // for the expanded topic and down for all others.
        if (subjects.isTopic) {
            holder.binding.tvTopic.visibility = View.VISIBLE
            holder.binding.childCard.visibility = View.GONE
            if (selectedPosition == holder.bindingAdapterPosition) {
                val start =
                    ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.keyboard_arrow_up_24,
                        context.theme
                    )
                holder.binding.tvTopic.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    start,
                    null
                )
            } else {
                val start = ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.keyboard_arrow_down_24, context.theme
                )
                holder.binding.tvTopic.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    start,
                    null
                )
            }
        } else
            holder.binding.tvTopic.visibility = View.GONE

        // Rows are matched by topicName, so the header and every subtopic sharing its name expand
        // together; with selectedPosition 3 on topic "Algebra", each row named "Algebra" passes,
        // while the header itself keeps childCard hidden through the isTopic check below.
        if (selectedPosition != -1 && topicName == repoList[selectedPosition].topicName) {

            if (!subjects.isTopic) {
                holder.binding.childCard.visibility = View.VISIBLE
            }
            holder.binding.tvSubTopic.text = subTopicName

            // Uniform autosize from 8 to 15 dip in steps of 1; below API 26 the preset list covers
            // the same sizes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    holder.binding.tvSubTopic,
                    8,
                    15,
                    1,
                    TypedValue.COMPLEX_UNIT_DIP
                )
            else
                TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                    holder.binding.tvSubTopic,
                    intArrayOf(8, 9, 10, 11, 12, 13, 14, 15),
                    TypedValue.COMPLEX_UNIT_DIP
                )
            // The value is set even when the bar is hidden further down, so it is already correct
            // once the row switches to downloading.
            holder.binding.progressBar.currentProgress = progress

            // Both branches set tint and icon explicitly because view holders are recycled;
            // without the reset in the else branch, a reused row could keep a lock icon from an
            // earlier locked item.
            if (!isPayment && subjects.videoType != "Free") {
                holder.binding.tvSubTopic.backgroundTintList = ContextCompat.getColorStateList(
                    context,
                    R.color.white_grey
                )

                val icon = ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.lock,
                    context.theme
                )
                holder.binding.tvSubTopic.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    icon,
                    null
                )

                holder.binding.rLayout.visibility = View.GONE
            } else {
                holder.binding.tvSubTopic.backgroundTintList = ContextCompat.getColorStateList(
                    context,
                    R.color.teal_700_light
                )

                holder.binding.tvSubTopic.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )

                holder.binding.rLayout.visibility = View.VISIBLE

                // Three states: done (download area disabled, bar hidden), downloading (cancel
                // icon, bar visible), and idle (download icon).
                if (subjects.isDownloaded) {
                    holder.binding.imgVwDownload.setImageResource(R.drawable.file_download_done_24)
                    holder.binding.rLayout.isEnabled = false
                    holder.binding.progressBar.visibility = View.GONE
                } else if (subjects.isDownloading) {
                    holder.binding.imgVwDownload.setImageResource(R.drawable.close_circle_outline)
                    holder.binding.rLayout.isEnabled = true
                    holder.binding.progressBar.visibility = View.VISIBLE
                } else {
                    holder.binding.imgVwDownload.setImageResource(R.drawable.download_for_offline_24)
                    holder.binding.rLayout.isEnabled = true
                    holder.binding.progressBar.visibility = View.GONE
                }

                // The listener captures this row's model. While it is downloading, a tap resets
                // the flags and cancels by id. Otherwise a tap starts a download only when
                // connected, with progress reset to 0 so the bar starts empty. The row is redrawn
                // either way.
                holder.binding.rLayout.setOnClickListener {

                    if (subjects.isDownloading) {
                        subjects.isDownloading = false
                        subjects.progress = 0
                        (context as TopicRvActivity).cancelDownloading(subjects.id)
                        notifyItemChanged(holder.bindingAdapterPosition)
                    } else {
                        if (mAppConnectivityManager.isConnected()) {
                            subjects.isDownloading = true
                            subjects.progress = 0
                            (context as TopicRvActivity).downloadVideo(
                                subjects.subTopicVideo,
                                subjects.id, holder.bindingAdapterPosition
                            )
                            notifyItemChanged(holder.bindingAdapterPosition)
                        } else {
                            Toast.makeText(
                                context,
                                "Please check your internet and try again.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }


                    }
                }
            }

            // isVideoDownloaded returns a string that is compared with updatedAt. If it is empty
            // or equal, the video opens directly. Any other value shows the found_new_video dialog
            // instead, which receives the row position and the free flag.
            holder.binding.childCard.setOnClickListener {
                val videoUpdatedAt =
                    (context as TopicRvActivity).isVideoDownloaded(subjects.id)

                if (videoUpdatedAt.isEmpty() || videoUpdatedAt == subjects.updatedAt) {
                    clickedOnVideo(
                        holder.bindingAdapterPosition, subjects.videoType == "Free"
                    )
                } else {
                    ShowDialog.alertFoundUpdatedVideo(
                        context as Activity,
                        holder.bindingAdapterPosition,
                        context.resources.getString(R.string.found_new_video),
                        subjects.videoType == "Free"
                    )
                }
            }

        } else {
            holder.binding.childCard.visibility = View.GONE
        }


        // Tapping the expanded topic collapses it to -1, and tapping another topic expands that
        // one; rows of both the old and the new topic change visibility, so the whole list is
        // rebound.
        holder.binding.tvTopic.setOnClickListener {
            selectedPosition =
                if (selectedPosition == holder.bindingAdapterPosition) -1 else holder.bindingAdapterPosition

            notifyDataSetChanged()
        }
    }

    /**
     * Re-downloads the item at position. It first asks the activity to delete the old file for
     * this id and updatedAt, then marks the item downloading. Unlike the row click handler, it
     * also clears isDownloaded, so the row leaves the done state.
     */
    fun downloadVideo(position: Int) {
        val subjects = repoList[position]

        if (mAppConnectivityManager.isConnected()) {
            (context as TopicRvActivity).deleteOldVideo(subjects.id,subjects.updatedAt)
            subjects.isDownloading = true
            subjects.progress = 0
            subjects.isDownloaded = false
            (context as TopicRvActivity).downloadVideo(subjects.subTopicVideo, subjects.id, position)
            notifyItemChanged(position)
        } else {
            Toast.makeText(
                context,
                "Please check your internet and try again.",
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    fun clickedOnVideo(bindingAdapterPosition: Int, isFree: Boolean) {
        // Looks up the plan by the stored subject_id, defaulting to 0. getValue throws when the
        // key is missing, and that case becomes an empty plan name.
        val planName = try {
            BookBilling.billingMap.getValue(pHelper.getInt("subject_id", 0))
        } catch (e: Exception) {
            ""
        }

        // Free videos open directly. Paid ones open only when checkPurchasedProducts reports a
        // purchase, and otherwise the recommend-plan dialog is shown with the plan name and
        // position.
        if (isFree)
            (context as TopicRvActivity).childClick(planName, bindingAdapterPosition)
        else {
            val isSubscribed = (context as TopicRvActivity).checkPurchasedProducts()

            if (isSubscribed)
                (context as TopicRvActivity).childClick(planName, bindingAdapterPosition)
            else {
                ShowDialog.alertRecommendPlan(context as Activity, planName, bindingAdapterPosition)
            }
        }
    }

    fun updateRepoList(repoList: ArrayList<TopicSubTopic>) {
        this.repoList = repoList
        // An expanded row past the end of the new list no longer exists.
        if (selectedPosition >= repoList.size) selectedPosition = -1
        notifyDataSetChanged()
    }

    fun updateProgress(childPosition: Int, progress: Int) {

        // A value of exactly 100 means finished: for example, updateProgress(4, 100) leaves item 4
        // with isDownloaded true and progress 0, so it rebinds with the done icon. Any other value
        // is only stored.
        if (progress == 100) {
            repoList[childPosition].isDownloading = false
            repoList[childPosition].progress = 0
            repoList[childPosition].isDownloaded = true
        } else {
            repoList[childPosition].progress = progress
        }
        notifyItemChanged(childPosition)
    }

    /**
     * Returns true at the first item still downloading; an empty list gives false.
     */
    fun isDownloading(): Boolean {
        var isDownloadingTrue = false
        for (i in repoList) {
            if (i.isDownloading) {
                isDownloadingTrue = true
                break
            }
        }
        return isDownloadingTrue
    }

    /**
     * Only asks the activity to cancel each downloading id; the item flags are not reset and no
     * row is redrawn here.
     */
    fun cancelAllDownloading() {
        repoList.forEach {
            if (it.isDownloading) {
                (context as TopicRvActivity).cancelDownloading(it.id)
            }
        }
    }

    /**
     * Resets the item to idle so the row shows the download icon again and can be retried.
     */
    fun errorWhileDownloading(childPosition: Int) {
        repoList[childPosition].isDownloading = false
        repoList[childPosition].progress = 0
        repoList[childPosition].isDownloaded = false
        notifyItemChanged(childPosition)
    }
}
