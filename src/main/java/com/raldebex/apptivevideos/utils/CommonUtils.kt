/*
 * Date helpers share the yyyy-MM-dd pattern with Locale.ROOT, so today's date and stored dates
 * have the same form. An instance needs a Context only for getVersionName. deleteVideo in the
 * companion removes a video's file first, then its database row.
 */
package com.raldebex.apptivevideos.utils

import android.content.Context
import android.os.Build
import com.raldebex.apptivevideos.ui.base.helper.DataBaseHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class CommonUtils() {
    private var context: Context? = null

    constructor(context: Context) : this() {
        this.context = context
    }

    fun getVersionName(): String {
        // Built with the no-argument constructor, this returns "". A null versionName also gives
        // "".
        val mContext = context ?: return ""
        return mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionName ?: ""
    }

    val androidApiVersion: String
        get() = Build.VERSION.SDK_INT.toString()

    /** Today as yyyy-MM-dd, the form dates are stored in. */
    fun getCurrentDate(): String = SimpleDateFormat(DATE_FORMAT, Locale.ROOT).format(Date())

    /** Whole days from the first yyyy-MM-dd date to the second. */
    fun findNumberOfDay(startDate: String, endDate: String): Long {
        val format = SimpleDateFormat(DATE_FORMAT, Locale.ROOT)
        // An unparsable date throws. Otherwise the gap in milliseconds is cut down to whole days,
        // so two dates one day apart give 1 and a later start gives a negative count.
        val start = format.parse(startDate)!!.time
        val end = format.parse(endDate)!!.time
        return TimeUnit.MILLISECONDS.toDays(end - start)
    }

    companion object {
        private const val DATE_FORMAT = "yyyy-MM-dd"

        /** Removes a downloaded video: its file and its row. */
        fun deleteVideo(id: Int, dbHelper: DataBaseHelper) {
            val video = dbHelper.getVideo(id)
            // When the row is gone, no file is touched, but dbHelper.deleteVideo still runs for
            // the id.
            if (video != null) {
                val file = File(video.videoLink)
                if (file.exists()) {
                    file.delete()
                }
            }
            dbHelper.deleteVideo(id)
        }
    }
}
