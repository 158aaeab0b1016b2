/*
 * Lists purchase history rows, each showing a subject name and a purchase time, both behind a bold
 * label. updateData swaps in a new list and redraws every row.
 */
package com.raldebex.apptivevideos.ui.main.adapter

import android.app.Activity
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldebex.apptivevideos.R
import com.raldebex.apptivevideos.data.model.PurchaseDataModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PurchaseAdapter(
    private var listItems: ArrayList<PurchaseDataModel> ,
    private var mContext: Activity ,
) : RecyclerView.Adapter<PurchaseAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup , viewType: Int) : ViewHolder {

        val view : View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_purchase_history , parent , false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder , position: Int) {
        val model = listItems[position]

        val subName = "Subject: ${model.subject}"

        // dateInMillis is epoch milliseconds; the pattern gives the day, an English month
        // abbreviation, the year and a 12-hour time with an AM/PM marker.
        val date = Date(model.dateInMillis)
        val dateText = "Purchased on: ${
            SimpleDateFormat("dd MMM yyyy hh:mm:ss aa", Locale.ENGLISH).format(date)
        }"

        val spannableSub = SpannableString(subName)
        val spannableDate = SpannableString(dateText)
        val boldSpan = StyleSpan(Typeface.BOLD)
        // The bold spans cover only the labels: indices 0 to 8 are exactly "Subject:" (8 chars),
        // and 0 to 13 below are "Purchased on:" (9 letters + 1 space + 3), so changing a label's
        // text means changing these ends.
        spannableSub.setSpan(boldSpan, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.tvSubject.text =spannableSub
        val boldSpan2 = StyleSpan(Typeface.BOLD)
        spannableDate.setSpan(boldSpan2, 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.tvDate.text = spannableDate
    }


    override fun getItemCount() : Int {
        return listItems.size
    }

    fun updateData(list: ArrayList<PurchaseDataModel>) {
        Log.d("Download_Purchase: ","Adapter: "+ list.size)
        // The caller's list is kept as given, not copied, so later edits to it show on the next
        // bind.
        listItems = list
        notifyDataSetChanged()
    }


    inner class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        var tvSubject: TextView = itemView.findViewById(R.id.tvSubject)
        var tvDate: TextView = itemView.findViewById(R.id.tvPurchaseDate)

    }

}
