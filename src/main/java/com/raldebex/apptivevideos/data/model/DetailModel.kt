/*
 * Describes a topic row for data binding: an id, a display name and a drawable resource id,
 * defaulting to "0", "Topic" and the video icon. Explicit getters and setters sit beside the
 * Kotlin properties. The nested adapter lets layouts bind an image attribute and loads the
 * drawable through Glide.
 */
package com.raldebex.apptivevideos.data.model

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.raldebex.apptivevideos.R

class DetailModel {
    var id = "0"
     var name: String = "Topic"
    var image_url: Int = R.drawable.ic_video_icon
    fun setname(name: String) {
        this.name = name
    }

    fun getname(): String {
        return name
    }

    fun setid(id: String) {
        this.id = id
    }

    fun getid(): String {
        return id
    }

    fun getimage_url(): Int {
        return image_url
    }

    fun setimage_url(image_url: Int) {
        this.image_url = image_url
    }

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
