/*
 * Shows school rows whose text may run over several lines. A tap writes only the first line into
 * editText. The activity's school overload of onSectionChanged gets the whole row text and the
 * row's current adapter position. setItems swaps the list that getItemCount and binding read from.
 */
package com.raldebex.apptivevideos.ui.main.adapter

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.raldebex.apptivevideos.data.interfaces.SpinnerSelectionListener
import com.raldebex.apptivevideos.databinding.SimpleSpinnerItemsBinding

/**
 * Rows of the school picker, which the dialog refills with setItems as the user types. A tap
 * fills editText, closes the dialog and tells the activity the school's row text.
 */
class SearchableSchoolListAdapter(
    private val activity: Activity,
    private val editText: EditText,
    private var listItems: ArrayList<String>,
    private val dialog: Dialog?
) : RecyclerView.Adapter<SearchableSchoolListAdapter.ViewHolder>() {

    class ViewHolder(val binding: SimpleSpinnerItemsBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(items: ArrayList<String>) {
        listItems = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(SimpleSpinnerItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = listItems.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listItems[position]
        holder.binding.spinnerText.text = item
        // bindingAdapterPosition is read when the tap happens, so it is the row's place in
        // listItems at that moment. If the row has left the adapter, it is
        // RecyclerView.NO_POSITION.
        holder.binding.root.setOnClickListener {
            // A row such as "X\nAddress:- Y" puts just "X" into the field. A one-line row goes in
            // whole.
            editText.setText(item.substringBefore("\n"))
            dialog?.dismiss()
            (activity as SpinnerSelectionListener).onSectionChanged(editText, item, holder.bindingAdapterPosition)
        }
    }
}
