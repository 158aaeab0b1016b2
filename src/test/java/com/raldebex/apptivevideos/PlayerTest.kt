/*
 * Opens the video player on a test-server link with picture-in-picture enabled, then steps the
 * activity through its lifecycle with Robolectric's ActivityController. The player view must carry
 * the link as its current item, and leaving must enter picture-in-picture. A pause followed by
 * resume must keep the same player. A stop must release the player and detach it from the view
 * without finishing, and start plus resume must then load the link again.
 */
package com.raldebex.apptivevideos

import android.content.pm.PackageManager
import androidx.media3.ui.PlayerView
import com.raldebex.apptivevideos.ui.main.view.player.ExoMediaPlayer
import com.raldebex.apptivevideos.ui.main.view.player.PlayerUtils
import androidx.media3.exoplayer.ExoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val link = TestServer.server.baseUrl() + "videos/611.mp4"

    /** Opens the player on link where the device has picture-in-picture. */
    private fun player(): ActivityController<ExoMediaPlayer> {
        val app = RuntimeEnvironment.getApplication()
        // The feature is declared before the activity is built, so the screen finds
        // picture-in-picture available when userLeaving is called.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        return Robolectric.buildActivity(ExoMediaPlayer::class.java,
            PlayerUtils.getVideoPlayerIntent(app, link, "Chapter 1 of Science")).setup()
    }

    /**
     * Reads the URI of the item held by the view's player; it throws if the view has no player, no
     * current item or no local configuration.
     */
    private fun PlayerView.link() = player!!.currentMediaItem!!.localConfiguration!!.uri.toString()

    @Test
    fun playsTheLinkAndLeavingAsksForPictureInPicture() {
        val controller = player()
        assertEquals(link, controller.get().findViewById<PlayerView>(R.id.player_view).link())
        controller.userLeaving()
        assertTrue(controller.get().isInPictureInPictureMode)
    }

    @Test
    fun aPauseKeepsThePlayerAndAStopInFullScreenKeepsTheScreen() {
        val controller = player()
        val view = controller.get().findViewById<PlayerView>(R.id.player_view)
        val first = view.player!!
        // A pause on its own must neither swap nor release the player.
        controller.pause().resume()
        assertSame(first, view.player)
        assertFalse((first as ExoPlayer).isReleased)

        // Stop is the step that releases the player; pause comes first to follow the real
        // lifecycle order.
        controller.pause().stop()
        assertTrue(first.isReleased)
        assertNull(view.player)
        // Although the player is gone, the activity itself must stay alive.
        assertFalse(controller.get().isFinishing)
        // Start and resume must attach a new player built for the same link.
        controller.start().resume()
        assertEquals(link, view.link())
    }
}
