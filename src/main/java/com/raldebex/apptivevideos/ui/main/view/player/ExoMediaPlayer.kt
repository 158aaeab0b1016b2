/*
 * Plays one video, whose address comes from stored preferences, in a Media3 ExoPlayer, and moves
 * the screen into picture-in-picture when the user presses back or leaves the app. The playback
 * position and playing flag live in fields that pause, mode changes and saved state keep up to
 * date. When onResume builds a fresh player after onStop released the old one, it reads those
 * fields. While in picture-in-picture, a broadcast receiver is registered. The window's single
 * remote action sends a broadcast that the receiver turns into play or pause, and the action then
 * swaps to the opposite one. isPIPModeEnabled holds the system's answer to the last PiP request
 * and gates later attempts.
 */
package com.raldebex.apptivevideos.ui.main.view.player

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Rational
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.raldebex.apptivevideos.R
import com.raldebex.apptivevideos.databinding.ActivityExoMediaPlayerBinding
import com.raldebex.apptivevideos.ui.base.helper.PreferenceHelper
import java.util.ArrayList

class ExoMediaPlayer : AppCompatActivity() {

    /**
     * Set only in onPictureInPictureModeChanged, to the opposite of the reported mode, and read
     * only by that method's log line.
     */
    private var isPipMode: Boolean = false
    private lateinit var link: String
    private var playerView: PlayerView? = null
    private lateinit var player: ExoPlayer
    private lateinit var binding: ActivityExoMediaPlayerBinding
    private lateinit var pHelper: PreferenceHelper
    /**
     * Playback position in milliseconds; 0 means start from the beginning, because onResume only
     * seeks when the value is above 0.
     */
    private var videoPosition: Long = 0
    /**
     * Starts true, then takes the result of each enterPictureInPictureMode call, so one refusal
     * stops back and leave-hint from trying PiP again.
     */
    private var isPIPModeEnabled: Boolean = true
    private val labelPlay by lazy { getString(R.string.play) }
    private val labelPause by lazy { getString(R.string.pause) }
    /**
     * Defaults to true, so a first launch with no saved state starts playing as soon as the player
     * is prepared.
     */
    private var videoIsPlaying: Boolean = true
    /**
     * Created in onCreate only on API 26 and later; every use is in code annotated for that level,
     * since reading it earlier would throw.
     */
    private lateinit var mPictureInPictureParamsBuilder: PictureInPictureParams.Builder

    companion object {
        /**
         * Points at the most recently created instance, assigned in onCreate.
         */
        var exoMediaPlayer: ExoMediaPlayer? = null
        const val ARG_VIDEO_POSITION = "VideoActivity.POSITION"
        const val ARG_VIDEO_IS_PLAYING = "VideoActivity.IS_PLAYING"
        /**
         * Action of the implicit broadcast that the PiP buttons send and the receiver filters on.
         */
        private const val ACTION_MEDIA_CONTROL: String = "media_control"
        private const val EXTRA_CONTROL_TYPE: String = "control_type"
        /**
         * Play and pause use different request codes so the system keeps two separate
         * PendingIntents. With one shared code, the same action and no update flag, the first one
         * created, extras included, would be handed back for both.
         */
        private const val REQUEST_PLAY: Int = 1
        private const val REQUEST_PAUSE: Int = 2
        private const val CONTROL_TYPE_PLAY: Int = 1
        private const val CONTROL_TYPE_PAUSE: Int = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The player itself is not built here; onResume calls initialize once the activity is
        // visible.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_exo_media_player)
        exoMediaPlayer = this
        pHelper = PreferenceHelper(this)
        link = pHelper.getString("videoLink", "")
        Log.i("PIP_EXO : ", "onCreate: $link")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mPictureInPictureParamsBuilder = PictureInPictureParams.Builder()
        }
        Log.i("PIP_EXO : ", "onCreate")
        // A recreated activity restores position and playing flag before onResume, so the new
        // player resumes where the old one was.
        savedInstanceState?.let {
            videoPosition = it.getLong(ARG_VIDEO_POSITION)
            videoIsPlaying = it.getBoolean(ARG_VIDEO_IS_PLAYING)
        }
        // Back opens PiP only on API 26+ with the PiP system feature and while PiP has not been
        // refused; otherwise the screen closes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager
                        .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) && isPIPModeEnabled
                ) {
                    Log.i("PIP_EXO : ", "onBackPressed")
                    createPIPMode()
                } else {
                    finish()
                }
            }
        })
    }

    private fun initialize() {
        playerView = findViewById<PlayerView>(R.id.player_view)
        // Each call builds a new player; onResume only calls this when none exists or the previous
        // one was released in onStop.
        player = ExoPlayer.Builder(this).build()

        playerView!!.setPlayer(player)
        val mediaItem = MediaItem.fromUri(Uri.parse(link))
        player.setMediaItem(mediaItem)
        player.prepare()

        // Autoplay follows the saved flag, so a video that was paused comes back paused at its
        // position.
        if (videoIsPlaying) {
            player.play()
        }

        // When playback stops with the position at or past the duration, the PiP action becomes
        // play. Pausing mid-video through the player's own controls leaves the action unchanged.
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (!isPlaying) {
                    val duration: Long = player.duration
                    Log.d(
                        "time_duration",
                        "Duration: $duration       Current Position: ${player.currentPosition}"
                    )
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (player.duration <= player.currentPosition) {
                            updatePictureInPictureActions(
                                R.drawable.ic_play_arrow_24dp,
                                labelPlay,
                                CONTROL_TYPE_PLAY,
                                REQUEST_PLAY
                            )
                        }
                    }
                }
            }
        })
    }

    @RequiresApi(Build.VERSION_CODES.O)
    internal fun updatePictureInPictureActions(iconId: Int, title: String, controlType: Int, requestCode: Int) {
        // Builds exactly one action and replaces any earlier ones, so the PiP window always shows
        // a single play or pause button.
        val actions = ArrayList<RemoteAction>()
        val intent =
            PendingIntent.getBroadcast(
                this,
                requestCode,
                Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlType),
                PendingIntent.FLAG_IMMUTABLE
            )
        // The label serves as both the title and the content description of the button.
        val action = RemoteAction(Icon.createWithResource(this, iconId), title, title, intent)
        actions.add(action)
        mPictureInPictureParamsBuilder.setActions(actions)
        // Pushing the params while already in PiP updates the visible button at once.
        setPictureInPictureParams(mPictureInPictureParamsBuilder.build())
    }

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts with another action are ignored.
            if (intent == null || intent.action != ACTION_MEDIA_CONTROL) {
                return
            }

            // A missing extra reads as 0, which matches neither control type, so nothing happens.
            // Example: tapping pause sends 2, the player pauses, and the button becomes play with
            // request code 1.
            val controlType = intent.getIntExtra(EXTRA_CONTROL_TYPE, 0)
            if (controlType == CONTROL_TYPE_PLAY) {
                // If playback has reached the end, play rewinds to the start instead of calling
                // play(); an unknown duration never counts as the end. Either way the PiP action
                // switches to pause.
                if (player.duration != C.TIME_UNSET && player.duration <= player.currentPosition) {
                    player.seekTo(0)
                } else {
                    player.play()
                }
                updatePictureInPictureActions(
                    R.drawable.ic_pause_24dp,
                    labelPause,
                    CONTROL_TYPE_PAUSE,
                    REQUEST_PAUSE
                )
            } else if (controlType == CONTROL_TYPE_PAUSE) {
                player.pause()
                updatePictureInPictureActions(
                    R.drawable.ic_play_arrow_24dp,
                    labelPlay,
                    CONTROL_TYPE_PLAY,
                    REQUEST_PLAY
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.i("PIP_EXO : ", "onResume")
        // initialize() builds a new player only when there is none yet or onStop released it; a
        // pause alone, or leaving picture-in-picture, keeps the one playing.
        if (!::player.isInitialized || player.isReleased) {
            initialize()
            // Position 0 needs no seek because a fresh player already starts there.
            if (videoPosition > 0L) {
                Log.i("PIP_EXO : ", "onResume - isPipMode")
                player.seekTo(videoPosition)
            }
        }
        binding.playerView.useController = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Log.i("PIP_EXO : ", "onSaveInstanceState")
        // Written before super so the values land in the bundle the system keeps.
        outState.putLong(ARG_VIDEO_POSITION, player.currentPosition)
        outState.putBoolean(ARG_VIDEO_IS_PLAYING, player.isPlaying)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        Log.i("PIP_EXO : ", "onRestoreInstanceState")
        // Runs after onStart and before onResume, so the restored values are in place when
        // onResume builds the player.
        videoPosition = savedInstanceState.getLong(ARG_VIDEO_POSITION)
        videoIsPlaying = savedInstanceState.getBoolean(ARG_VIDEO_IS_PLAYING)
    }

    override fun onPause() {
        super.onPause()
        Log.i("PIP_EXO : ", "onPause")
        // Captured on every pause, which includes the transition into picture-in-picture, so a
        // later rebuild or seek has a recent position.
        videoPosition = player.currentPosition
        videoIsPlaying = player.isPlaying
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        videoPosition = player.currentPosition
        isPipMode = !isInPictureInPictureMode
        Log.i("PIP_EXO : ", "onPictureInPictureModeChanged: $isPipMode")
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // The receiver is registered only while the PiP window exists and removed on leaving it,
        // so button broadcasts act only in that mode.
        if (isInPictureInPictureMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the registration takes an export flag; the receiver must be exported
                // because the broadcasts come from the system's PiP window.
                registerReceiver(broadcastReceiver, IntentFilter(ACTION_MEDIA_CONTROL), Context.RECEIVER_EXPORTED)
            } else {
                registerReceiver(broadcastReceiver, IntentFilter(ACTION_MEDIA_CONTROL))
            }
        } else {
            unregisterReceiver(broadcastReceiver)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun startPictureInPictureWithRatio() {
        // The button shown first matches the current state: a playing video offers pause, a
        // stopped one offers play.
        if (player.isPlaying) {
            updatePictureInPictureActions(R.drawable.ic_pause_24dp, labelPause, CONTROL_TYPE_PAUSE, REQUEST_PAUSE)
        } else {
            updatePictureInPictureActions(R.drawable.ic_play_arrow_24dp, labelPlay, CONTROL_TYPE_PLAY, REQUEST_PLAY)
        }
        videoPosition = player.currentPosition
        // Controller is turned on before entering PiP.
        binding.playerView.useController = true
        Log.i("PIP_EXO : ", "startPictureInPictureWithRatio")
        // The PiP window always uses a 16:9 ratio, whatever the video's own size. The answer says
        // whether the system takes the activity into picture-in-picture; the mode itself may
        // change later.
        isPIPModeEnabled = enterPictureInPictureMode(mPictureInPictureParamsBuilder.setAspectRatio(Rational(16, 9)).build())
        // The answer is acted on 30 ms after the enter request rather than inline. If the system
        // refused picture-in-picture, the screen is left.
        Handler(Looper.getMainLooper()).postDelayed({
            checkPIPPermission()
        }, 30)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Runs when the user leaves by choice, such as pressing home, so the same conditions as
        // back decide whether PiP starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager
                .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) && isPIPModeEnabled
        ) {
            Log.i("PIP_EXO : ", "onUserLeaveHint")
            createPIPMode()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createPIPMode() {
        Log.i("PIP_EXO : ", "createPIPMode")
        startPictureInPictureWithRatio()
    }

    override fun onStop() {
        super.onStop()
        Log.i("PIP_EXO : ", "onStop")
        // The view is detached before release so it holds no released player.
        binding.playerView.player = null
        player.release()
        // Stopping while in picture-in-picture ends the activity and removes its task. Closing the
        // PiP window therefore ends playback for good; a stop in full screen does not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager.hasSystemFeature(
                PackageManager.FEATURE_PICTURE_IN_PICTURE
            ) && isInPictureInPictureMode
        ) {
            Log.i("PIP_EXO : ", "finishAndRemoveTask")
            finishAndRemoveTask()
        }
    }

    // If the system refused picture-in-picture, PiP is treated as disabled and the screen is left
    @RequiresApi(Build.VERSION_CODES.O)
    fun checkPIPPermission() {
        if (!isPIPModeEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // isPIPModeEnabled was cleared by the refusal, so the back callback takes the finish()
            // branch instead of trying PiP again.
            this.onBackPressedDispatcher.onBackPressed()
        }
    }


}
