/*
 * Builds purchase cards for billing products, each showing the product's name, its description, a
 * price with a struck-through comparison amount and a discount, and a Buy or Purchased button. The
 * only shared state is productId, set by updatePurchasedProducts, which rebinds every card so that
 * the matching product shows Purchased. A Buy tap is handed to the hosting Context, which must
 * implement OnItemPurchaseListener. One test, whether the name contains "All Subjects" or "Combo",
 * chooses both the recommend badge (only when isRecommend is set) and the comparison amount and
 * discount.
 */
package com.raldebex.apptivevideos.ui.main.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails
import com.raldebex.apptivevideos.R

class PurchaseViewPagerAdapter(
    private val mContext: Context,
    private val itemList: List<ProductDetails>,
    private val isRecommend: Boolean
) : RecyclerView.Adapter<PurchaseViewPagerAdapter.ViewHolder>() {


    private lateinit var layoutInflater: LayoutInflater
    private var productId: String =""
    override fun onCreateViewHolder(container: ViewGroup, position: Int): ViewHolder {
        layoutInflater = LayoutInflater.from(mContext)
        val view: View = layoutInflater.inflate(R.layout.item_purchase_card, container, false)
        return PurchaseViewPagerAdapter.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: PurchaseViewPagerAdapter.ViewHolder, position: Int) {
        // Only one product id is tracked, so only products with that id read Purchased.
        if (itemList[position].productId == productId){
            holder. btnPurchase.text = "Purchased"
        }else{
            holder. btnPurchase.text = "Buy"
        }

        // The click reads the button's current text instead of productId, so it follows whatever
        // the last bind wrote; the cast throws ClassCastException if mContext does not implement
        // OnItemPurchaseListener.
        holder. btnPurchase.setOnClickListener { view ->
            if (holder. btnPurchase.text == "Buy") {
                (mContext as OnItemPurchaseListener).onItemPurchase(itemList[position])
            } else if(holder. btnPurchase.text == "Purchased"){
                Toast.makeText(mContext, R.string.alert_already_purchased, Toast.LENGTH_SHORT).show()
            }
        }
        if (isRecommend){
            if (itemList[position].name.contains("All Subjects") || itemList[position].name.contains("Combo")){
                holder.tvRecommend.visibility = View.VISIBLE
            }else{
                holder.tvRecommend.visibility = View.GONE
            }
        }else{
            holder.tvRecommend.visibility = View.GONE
        }




        // Requires one-time purchase offer details; a product without them throws at the !!.
        val price = itemList[position].oneTimePurchaseOfferDetails!!.formattedPrice
        val actualMRP: String
        val discount: String
        if (itemList[position].name.contains("All Subjects") || itemList[position].name.contains("Combo")){
            actualMRP = "₹1000.00"
            discount = "40%"
        }else{
            actualMRP = "₹200.00"
            discount = "25%"
        }

        holder.tvSubject.text = itemList[position].name
        // Worked example with price "₹600.00" (7 chars) and "₹200.00": index 7 is the newline, the
        // strike covers 8 to 15, orange covers 15 to the end (" 25% OFF"), teal and bold cover 0
        // to 7, and the 0.8 size covers 7 to the end, so every offset depends on that single
        // newline and space.
        val spannableString = SpannableString("$price\n$actualMRP $discount OFF")
        val boldSpan = StyleSpan(Typeface.BOLD)
        val strikeSpan = StrikethroughSpan()
        val orangeColor =  ContextCompat.getColor(mContext, R.color.app_orange_color)
        val colorSpan = ForegroundColorSpan(orangeColor)
        val tealColor =  ContextCompat.getColor(mContext, R.color.teal_700)
        val colorSpan1 = ForegroundColorSpan(tealColor)

        //Apply Strikethrough
        spannableString.setSpan(strikeSpan, price.length+1, price.length+actualMRP.length+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //Orange color
        spannableString.setSpan(colorSpan, price.length+actualMRP.length+1, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //Teal color
        spannableString.setSpan(colorSpan1, 0, price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        //Make text smaller than previous
        spannableString.setSpan(RelativeSizeSpan(0.8f), price.length, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        //Apply bold on the price
        spannableString.setSpan(boldSpan, 0, price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        holder.tvPrice.text = spannableString
        // Line breaks in the store description are removed so it shows as one paragraph.
        holder.tvDescription.text =itemList[position].description.replace("\n","")
        Log.d("FATAL_Position", position.toString())
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Replaces the single purchased id and rebinds all cards, since the old and new ids may sit
     * anywhere in the list.
     */
    fun updatePurchasedProducts(id: String) {
        productId = id
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvPrice = view.findViewById(R.id.tvPrice) as TextView
        val tvSubject = view.findViewById(R.id.tv_subject) as TextView
        val tvRecommend = view.findViewById(R.id.tv_recommend) as TextView
        val tvDescription = view.findViewById(R.id.tvDescription) as TextView
        val btnPurchase = view.findViewById(R.id.btnPurchase) as Button
    }


    /**
     * Implemented by the Context given to the adapter; it receives the product of the tapped Buy
     * card.
     */
    interface OnItemPurchaseListener {
        fun onItemPurchase(productDetails: ProductDetails)
    }

}
