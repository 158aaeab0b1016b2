package com.raldebex.apptivevideos.data.model

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.raldebex.apptivevideos.R

/**
 * One subject of a grade. subjectId is the subject's one id; getId() returns the same value.
 */
class SubjectModel {
    @SerializedName("id")
    @Expose
    var subjectId: Int = 0

    @SerializedName("grade")
    @Expose
    var grade: String? = null

    @SerializedName("subject_name")
    @Expose
    var subjectName: String? = null

    @SerializedName("isbn")
    @Expose
    var isbn: String? = null

    /** A drawable resource id, which the binding adapter below loads. */
    var image_url: Int = R.drawable.rslogo

    fun getId(): Int = subjectId

    fun getisbn(): String? = isbn

    fun getimage_url(): Int = image_url

    object DataBindingAdapter {
        @JvmStatic
        @BindingAdapter("bind:image")
        fun image(image: ImageView, url: Int) {
            Glide.with(image.context)
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.rslogo)
                .into(image)
        }
    }
}
