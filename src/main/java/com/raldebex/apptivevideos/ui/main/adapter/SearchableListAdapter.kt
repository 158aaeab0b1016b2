/*
 * Shows a list of strings, narrows it as the user types, and reports which one was tapped.
 * filterList holds the rows on screen, and getFilter replaces it and redraws. listItems always
 * stays the full list: the filter reads from it, and a pick's index is looked up in it. So the
 * index a pick reports points into the unfiltered list.
 */
package com.raldebex.apptivevideos.ui.main.adapter

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.raldebex.apptivevideos.data.interfaces.SpinnerSelectionListener
import com.raldebex.apptivevideos.databinding.SimpleSpinnerItemsBinding
import java.util.Locale

/**
 * Rows of a searchable picker. A tap fills editText, closes the dialog and tells the activity,
 * which must be a SpinnerSelectionListener, with the picked text and its place in the full list.
 */
class SearchableListAdapter(
    private val activity: Activity,
    private val editText: EditText,
    private val listItems: ArrayList<String>,
    private val dialog: Dialog?
) : RecyclerView.Adapter<SearchableListAdapter.ViewHolder>(), Filterable {
    /**
     * Starts as the full list, so every row shows until a filter runs. Each filter result then
     * replaces it.
     */
    private var filterList: List<String> = listItems

    class ViewHolder(val binding: SimpleSpinnerItemsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(SimpleSpinnerItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = filterList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = filterList[position]
        holder.binding.spinnerText.text = item
        // The index reported on a tap comes from listItems, not from position. Filtering
        // ["Apple","Pear"] down to ["Pear"] and tapping Pear reports 1, not 0. With duplicate
        // texts, indexOf gives the first one's place.
        holder.binding.root.setOnClickListener {
            editText.setText(item)
            dialog?.dismiss()
            (activity as SpinnerSelectionListener).onSectionChanged(editText, StringBuilder(item), listItems.indexOf(item))
        }
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint matches every item, so clearing the search brings the whole list
            // back. Both sides are lowercased with Locale.ROOT, so "MAT" finds "Maths".
            val query = constraint?.toString()?.lowercase(Locale.ROOT) ?: ""
            val results = FilterResults()
            results.values = listItems.filter { it.lowercase(Locale.ROOT).contains(query) }
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // The cast holds because performFiltering always stores a List<String> in values.
            filterList = results.values as List<String>
            notifyDataSetChanged()
        }
    }
}
