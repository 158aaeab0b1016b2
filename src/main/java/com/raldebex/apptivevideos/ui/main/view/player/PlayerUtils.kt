package com.raldebex.apptivevideos.ui.main.view.player

import android.content.Context
import android.content.Intent
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper

object PlayerUtils {
    /**
     * The intent that plays link. The player reads its link from the stored "videoLink", so the
     * link is stored there first.
     */
    fun getVideoPlayerIntent(context: Context, link: String, title: String): Intent {
        PreferenceHelper(context).setString("videoLink", link)
        val intent = Intent(context, ExoMediaPlayer::class.java)
        intent.putExtra("videoLink", link)
        intent.putExtra("title", title)
        return intent
    }
}
