/*
 * Shows class entries as "Grade …" rows in a RecyclerView and reports a tapped row to the hosting
 * context. The constructor copies the given items into filterList. Binding sorts that list by
 * class_name before picking the row, so row positions follow sorted order. Each row's click calls
 * onNext on the context with the bound item and its position.
 */
package com.raldebex.apptivevideos.ui.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.raldebex.apptivevideos.R
import com.raldebex.apptivevideos.data.interfaces.OnItemClickListner
import com.raldebex.apptivevideos.data.model.ClassListData
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper

class SelectClassAdapter(listItems: List<ClassListData>, private var mContext: Context) :
    RecyclerView.Adapter<SelectClassAdapter.ViewHolder>() {
    private val pHelper: PreferenceHelper
    /**
     * Holds its own ArrayList of the constructor's items, so later adds or removals on the
     * caller's list do not change the rows.
     */
    private var filterList: MutableList<ClassListData> = ArrayList()

    init {
        filterList.addAll(listItems)
        pHelper = PreferenceHelper(mContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.activity_select_class_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (filterList.size > 1) {
            // Sorting before indexing keeps each position tied to the sorted order on every bind.
            // Lists of zero or one item skip the sort.
            filterList.sortBy { it.class_name }
        }
        val data = filterList[position]
        holder.tv.text = "Grade " + data.class_name
        // mContext must implement OnItemClickListner, or the cast throws when the row is tapped.
        holder.mCardView.setOnClickListener {
            (mContext as OnItemClickListner).onNext(
                data,
                position
            )
        }
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv: TextView = itemView.findViewById(R.id.tvItemName)
        var mCardView: LinearLayout = itemView.findViewById(R.id.mCardView)
    }

}
