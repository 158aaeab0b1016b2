/*
 * Displays subjects in a data-bound RecyclerView, opens the next screen when one is tapped, and
 * filters rows by name. Each bind first refreshes every subject's image_url from its name, then
 * sets the row's weight and model. The binding sends clicks back to this adapter as its
 * OnClickHandlerInterface. A tap stores the chosen subject in preferences and starts
 * TopicRvActivity when its ISBN is verified, or BarcodeScannerActivity otherwise. The Filter
 * builds a matching list off the main thread, and publishResults swaps it into filterList, which
 * every count and bind reads.
 */
package com.raldebex.apptivevideos.ui.main.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.raldebex.apptivevideos.R
import com.raldebex.apptivevideos.data.interfaces.OnClickHandlerInterface
import com.raldebex.apptivevideos.data.model.SubjectModel
import com.raldebex.apptivevideos.databinding.SubjectListBinding
import com.raldebex.apptivevideos.ui.base.helper.DataBaseHelper
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper
import com.raldebex.apptivevideos.ui.main.view.BarcodeScannerActivity
import com.raldebex.apptivevideos.ui.main.view.SubjectActivity
import com.raldebex.apptivevideos.ui.main.view.TopicRvActivity
import com.raldebex.apptivevideos.ui.main.view.player.ExoMediaPlayer

import java.util.Locale

/**
 * context must be a SubjectActivity, because onClickButton casts it to call removeListener and to
 * start the next activity.
 */
class SubjectAdapter(
    private val context: Context,
    val pHelper: PreferenceHelper,
    var listItems: ArrayList<SubjectModel>,
) : RecyclerView.Adapter<SubjectAdapter.RepoListViewHolder>(), OnClickHandlerInterface, Filterable {

    /**
     * The rows shown: every subject until a filter publishes its result.
     */
    var filterList: ArrayList<SubjectModel> = listItems

    class RepoListViewHolder(val subjectListBinding: SubjectListBinding) :
        RecyclerView.ViewHolder(subjectListBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RepoListViewHolder {
        val binding: SubjectListBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.subject_list, parent, false)
        /**
         * Sets this adapter as the binding's click handler variable, so the layout can call
         * onClickButton.
         */
        binding.setOnClickListener(this@SubjectAdapter)
        return RepoListViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    override fun onBindViewHolder(holder: RepoListViewHolder, position: Int) {
        // Walks all of listItems on every bind, not only this row. The SubjectModel objects are
        // shared with filterList, so a filtered row also gets its image.
        updateRepoList(listItems)
        // The last row gets half weight. With three rows, positions 0 and 1 get 1f and position 2
        // gets .5f; a single row gets .5f.
        if (position == filterList.size - 1)
            holder.subjectListBinding.weight = .5f
        else
            holder.subjectListBinding.weight = 1f
        holder.subjectListBinding.subjectModel = filterList[position]

        // Reads bindingAdapterPosition at click time, so the item matches the row's current
        // position rather than the one it had at bind.
        holder.subjectListBinding.llSubject.setOnClickListener { onClickButton(it, filterList[holder.bindingAdapterPosition]) }
    }

    private fun updateRepoList(repoList: ArrayList<SubjectModel>) {
        for (repo in repoList) {
            // Names must match exactly, case included. Any other name keeps its current image_url.
            if (repo.subjectName.equals("Science")) {
                repo.image_url  = R.drawable.science
            }else if (repo.subjectName.equals("Geography")) {
                repo.image_url = R.drawable.globe
            }else if (repo.subjectName.equals("Maths")) {
                repo.image_url = R.drawable.maths
            }else if (repo.subjectName.equals("History")) {
                repo.image_url = R.drawable.history
            }else if (repo.subjectName.equals("Social and Political Life")) {
                repo.image_url = R.drawable.social_and_political_life
            }
        }
        this.listItems = repoList

    }

    override fun onClickButton(view: View?, subjectModel: SubjectModel?) {
        val intent: Intent?
        pHelper.setString("grade_active", "")
        pHelper.setInt("subject_id_active", 0)
        pHelper.setString("subjectType", subjectModel!!.subjectName)
        pHelper.setInt("subject_id", subjectModel.subjectId)
        pHelper.setString("isbn", subjectModel.isbn)
        pHelper.setString("assessment_type", "Topics")
        // Finishes a running player through its static reference. Nothing happens when none is
        // set.
        ExoMediaPlayer.exoMediaPlayer?.finish()
        if (DataBaseHelper(context).isIsbnVerify(subjectModel.subjectId)) {
            intent = Intent(context, TopicRvActivity::class.java)
        } else {
            intent = Intent(context, BarcodeScannerActivity::class.java)
        }
        (context as SubjectActivity).removeListener()
        context.startActivity(intent)

        val activity = context as Activity
        // overrideActivityTransition exists only from API 34, so older versions keep the default
        // transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity.overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                R.anim.push_left_in,
                R.anim.push_right_out
            )
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val query: String = charSequence.toString()
                // An empty query returns listItems itself, not a copy. The rows shown change only
                // in publishResults.
                val filterList = if (query.isEmpty()) {
                    listItems
                } else {
                    val filterList = ArrayList<SubjectModel>()
                    for (subject in listItems) {
                        // Case-insensitive substring match using Locale.ROOT, so "geo" matches
                        // "Geography". A null subjectName throws.
                        if (subject.subjectName!!.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))) {
                            filterList.add(subject)
                        }
                    }
                    filterList
                }
                val filterResults = FilterResults()
                filterResults.values = filterList
                return filterResults
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // A fresh copy of the result becomes the rows shown, so after a filter filterList
                // never shares an instance with listItems.
                val filterList = ArrayList<SubjectModel>()
                for (subject in filterResults.values as ArrayList<*>) {
                    filterList.add(subject as SubjectModel)
                }
                this@SubjectAdapter.filterList = filterList
                // Rebinds every row, which also reruns updateRepoList once for each visible row.
                notifyDataSetChanged()
            }
        }
    }
}
