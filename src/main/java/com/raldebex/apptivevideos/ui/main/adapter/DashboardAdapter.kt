/*
 * Shows a searchable list of series cards and, on a tap, either opens the card's subjects or asks
 * the user to verify or purchase a voucher. The constructor copies every item into filterList,
 * which getItemCount and onBindViewHolder read, so all rows show until a search result is
 * published. getFilter matches names against listItems off the main thread, and publishResults
 * then swaps in a new filterList and redraws. Each tap reads the bound item's payment and voucher
 * flags, and only the open path writes the series id to preferences.
 */
package com.raldebex.apptivevideos.ui.main.adapter

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Filter
import android.widget.Filterable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.raldebex.apptivevideos.R
import com.raldebex.apptivevideos.data.manager.AppWeakReferenceManager
import com.raldebex.apptivevideos.data.model.Data
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper
import com.raldebex.apptivevideos.ui.main.view.SubjectActivity
import com.raldebex.apptivevideos.ui.main.view.VoucherVerifyActivity
import java.util.Locale

/**
 * listItems stays the full source that every search scans; filterList holds the rows actually
 * shown.
 */
class DashboardAdapter(
    var listItems: ArrayList<Data> ,
    private var mContext: Activity , var pHelper: PreferenceHelper
) :

    RecyclerView.Adapter<DashboardAdapter.ViewHolder>() , Filterable {

    private val mAppWeakReferenceManager: AppWeakReferenceManager =
        AppWeakReferenceManager(mContext)
    var width : Int = 0
    var height : Int = 0
    var filterList = arrayListOf<Data>()
    private val mDialog = Dialog(mContext)
    private var listSize = 0

    init {
        filterList.addAll(listItems)
        listSize = listItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup , viewType: Int) : ViewHolder {
        val view : View = LayoutInflater.from(parent.context)
            .inflate(R.layout.dashboard_item_test , parent , false)
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        width = wm.defaultDisplay.width
        height = wm.defaultDisplay.height

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder , position: Int) {

        // Rows index filterList rather than listItems, so positions follow the current search
        // result.
        val data = filterList[position]
        holder.mCardView.setOnClickListener {
            var showAlert = false
            var alertText = ""
            var intent: Intent? = null
            // Payment 1 with voucher 1 is the only case that opens subjects; 0/0 and 1/0 each get
            // their own alert text, and any other pair, such as payment 0 with voucher 1, does
            // nothing on tap.
            if (data.is_payment_done == 1 && data.is_voucher_valid ==1){
                intent = Intent(mContext , SubjectActivity::class.java)
                // Written before startActivity so the next screen can read series_id from
                // preferences; a null data.id throws at the !!.
                pHelper.setInt("series_id",data.id!!)
                mContext.startActivity(intent)
            }else if ((data.is_payment_done == 0 && data.is_voucher_valid == 0)){
              showAlert = true
              alertText = "Voucher is not activated. Please activate/purchase a new voucher."
            }else if (data.is_payment_done == 1 && data.is_voucher_valid == 0){
                showAlert = true
                alertText = "Voucher has expired. Please purchase/verify a new voucher code."
            }

            if (showAlert){
                val builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
                builder.setTitle("Verify/Purchase Voucher")
                builder.setMessage(alertText)
                builder.setIcon(android.R.drawable.ic_dialog_alert)


                // Yes sends the card's id as a string, its book code and its series name to the
                // verify screen; No only closes the dialog.
                builder.setPositiveButton("Yes") { dialog, which ->
                    val intent = Intent(mContext , VoucherVerifyActivity::class.java)
                    intent.putExtra("book_id" , data.id.toString())
                    intent.putExtra("book_code" , data.book_code)
                    intent.putExtra("series_name" , data.seriesName)
                    mContext.startActivity(intent)
                }

                builder.setNegativeButton("No") { dialog, which -> // Do nothing
                }

                val alert: AlertDialog = builder.create()
                // Not cancelable, so back or a touch outside does not dismiss it and the user must
                // choose a button.
                alert.setCancelable(false)
                alert.show()
            }
        }

    }


    override fun getItemCount() : Int {
        return filterList.size
    }

    override fun getFilter() : Filter {
        return object : Filter() {
            /**
             * Case-insensitive substring match on seriesName with English lowercasing, e.g. the
             * query "MATH" keeps "Basic Mathematics"; an empty query returns listItems itself, and
             * a null seriesName throws at the !!.
             */
            override fun performFiltering(charSequence: CharSequence) : FilterResults {
                val charString : String = charSequence.toString()
                // A list of its own: the rows shown change only in publishResults.
                val filterList: ArrayList<Data>
                if (charString.isEmpty()) {
                    filterList = listItems
                } else {
                    filterList = arrayListOf()
                    listItems.forEach {
                        if (it.seriesName!!.lowercase(Locale.ENGLISH).contains(charString.lowercase(
                                Locale.ENGLISH
                            ))) {
                            filterList.add(it)
                        }
                    }
                }
                val filterResults = FilterResults()
                filterResults.values = filterList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence , filterResults: FilterResults) {

                // Copying into a new list means filterList is never the same object as listItems,
                // even when the empty query handed back listItems itself.
                filterList = ArrayList<Data>()

                for (item in filterResults.values as ArrayList<*>) {
                    filterList.add(item as Data)
                }

                notifyDataSetChanged()
            }
        }
    }


    inner class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        var mCardView: ConstraintLayout = itemView.findViewById(R.id.mCardView)
    }

}
