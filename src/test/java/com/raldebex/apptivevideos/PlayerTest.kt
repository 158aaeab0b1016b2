package com.raldebex.apptivevideos

import android.content.pm.PackageManager
import androidx.media3.ui.PlayerView
import com.raldebex.apptivevideos.ui.main.view.player.ExoMediaPlayer
import com.raldebex.apptivevideos.ui.main.view.player.PlayerUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    @Test
    fun playsTheLinkAndLeavingAsksForPictureInPicture() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val link = TestServer.server.baseUrl() + "videos/611.mp4"
        val controller = Robolectric.buildActivity(ExoMediaPlayer::class.java,
            PlayerUtils.getVideoPlayerIntent(app, link, "Chapter 1 of Science")).setup()
        val player = controller.get().findViewById<PlayerView>(R.id.player_view).player!!
        assertEquals(link, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        controller.userLeaving()
        assertTrue(controller.get().isInPictureInPictureMode)
    }
}
