package player

import android.media.MediaPlayer
import app.audio.VolumeController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The sound that plays now: its player, its volume (a fraction of the media stream's range, through
 * VolumeController) and, while it runs, the slow increase of that volume.
 */
class SoundPlayer(private val volumeController: VolumeController) {
    /** The slow increase of the volume while it runs, else null. */
    @JvmField
    var job: Job? = null

    /** The player of the sound playing now, else null. */
    var mediaPlayer: MediaPlayer? = null
        private set

    /**
     * Takes over the started player (stopping the one before) at [volume]: at once, or with [slowIncrease]
     * rising in [STEPS] equal steps, one every [STEP_MILLIS], from a STEPS-th of it to all of it.
     */
    fun start(player: MediaPlayer, volume: Double, slowIncrease: Boolean, scope: CoroutineScope) {
        stop()
        mediaPlayer = player
        if (!slowIncrease) {
            setVolume(volume)
            return
        }
        setVolume(volume / STEPS)
        val rise = scope.launch {
            for (step in 2..STEPS) {
                delay(STEP_MILLIS)
                setVolume(volume * step / STEPS)
            }
        }
        job = rise
        rise.invokeOnCompletion { if (job === rise) job = null }
    }

    /** Sets the volume, 0 to 1 of the media stream's range. */
    fun setVolume(volume: Double) {
        volumeController.setVolumeFraction(volume)
    }

    /** Ends the slow increase and the sound, and frees the player. */
    fun stop() {
        job?.cancel()
        job = null
        val player = mediaPlayer ?: return
        mediaPlayer = null
        runCatching { player.stop() }
        player.release()
    }

    companion object {
        const val STEPS = 30
        const val STEP_MILLIS = 1000L
    }
}
