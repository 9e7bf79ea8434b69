/*
 * Plays the video at a URI on a looping, auto-starting ExoPlayer inside a controller-less
 * PlayerView, and pauses or resumes it on tap. One remembered state links the parts: the player
 * listener moves it between Loading and Play, taps flip it between Play and Pause, and an effect
 * makes the player match. A translucent play icon fades in while paused.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Player.REPEAT_MODE_ALL
import androidx.media3.common.Player.STATE_BUFFERING
import androidx.media3.common.Player.STATE_READY
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.media3.ui.PlayerView.SHOW_BUFFERING_ALWAYS

@Composable
fun AptVideoView(
    model: String,
    modifier: Modifier,
) {
    // Maps only buffering and ready events into the state; every other playback state leaves it
    // unchanged.
    fun ExoPlayer.attachPlayListener(state: MutableState<VideoState>) = apply {
        addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    STATE_BUFFERING -> state.value = VideoState.Loading
                    STATE_READY -> state.value = VideoState.Play
                }
            }
        })
    }

    // Starts at Loading, so taps do nothing until the player first reports ready.
    val videoState = remember {
        mutableStateOf(VideoState.Loading)
    }
    val context = LocalContext.current
    // Built once and not keyed on model, so every URI reuses this player; the listener is attached
    // before any media is set, so the first events are seen.
    val player = remember {
        ExoPlayer.Builder(context)
            .build()
            .apply {
                // Plays automatically
                playWhenReady = true
                repeatMode = REPEAT_MODE_ALL
                attachPlayListener(videoState)
            }
    }
    // Reruns whenever model changes, swapping the media item and preparing it; playWhenReady then
    // starts playback once the player is ready.
    LaunchedEffect(model) {
        player.setMediaItem(
            MediaItem.fromUri(model),
        )
        player.prepare()
    }
    // Releases the player when this composable leaves composition.
    DisposableEffect(player) {
        onDispose { player.release() }
    }

    // Runs after each state change and issues the matching player call; for example, a tap in Play
    // sets Pause, and this effect then pauses the player.
    LaunchedEffect(videoState.value) {
        when (videoState.value) {
            VideoState.Loading -> { /* noop */
            }

            VideoState.Play -> player.play()
            VideoState.Pause -> player.pause()
        }
    }

    // Full-size tap target without a ripple; the caller's modifier goes to the video view, not to
    // this box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = remember(videoState) {
                    // Toggle between play and pause; ignored while loading
                    {
                        // Taps only write the state; the effect above makes the player call.
                        videoState.value = when (videoState.value) {
                            VideoState.Loading -> videoState.value // nop
                            VideoState.Play -> VideoState.Pause
                            VideoState.Pause -> VideoState.Play
                        }
                    }
                }
            )
    ) {
        // The factory runs once, binding the shared player with the built-in controls off and the
        // spinner shown whenever the player buffers.
        AndroidView(
            factory = {
                PlayerView(it).apply {
                    setPlayer(player)
                    useController = false
                    setShowBuffering(SHOW_BUFFERING_ALWAYS)
                }
            },
            modifier = modifier
        )
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.Center),
            enter = fadeIn(),
            exit = fadeOut(),
            visible = videoState.value == VideoState.Pause,
        ) {
            Icon(
                imageVector = Icons.Default.PlayArrow,
                contentDescription = "Play",
                modifier = Modifier
                    .size(64.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.6f)),
                tint = Color.Unspecified
            )
        }
    }
}
