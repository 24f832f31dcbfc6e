package app.audio

import alarm.model.SoundType
import android.content.Context
import android.media.MediaPlayer
import androidx.lifecycle.lifecycleScope
import app.lifecycle.AppLifecycleManager
import app.sleep.settings.SleepSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import player.SoundPlayer
import preferences.PreferencesProvider

/**
 * The alarm sounds: one at a time, looping (SoundPlayerCoroutine), at the volume setting. The alarm rises to it
 * slowly while the slow-increase setting is on; previews play at it at once.
 */
class SoundManager(
    @JvmField val context: Context,
    private val preferences: PreferencesProvider,
    volumeController: VolumeController,
    private val lifecycleManager: AppLifecycleManager,
) {
    /** The sound playing now; the volume dialog sets its volume. */
    @JvmField
    val player = SoundPlayer(volumeController)

    /** Rings [sound] for an alarm. */
    suspend fun playSound(sound: SoundType): Result<MediaPlayer> {
        // An unset slow-increase setting counts as on.
        val slowIncrease = preferences.current()[SleepSettings.slowIncreaseKey] as Boolean? ?: true
        return start(sound, slowIncrease)
    }

    /** Plays [sound] as a preview. */
    suspend fun play(sound: SoundType): Result<MediaPlayer> = start(sound, false)

    /** The started looping player of [sound]; a failure when it can't be made. */
    @Suppress("UNCHECKED_CAST")
    suspend fun prepareSound(sound: SoundType): Result<MediaPlayer> =
        withContext(Dispatchers.Main.immediate, SoundPlayerCoroutine(this, sound, null) as suspend CoroutineScope.() -> Result<MediaPlayer>)

    /** Stops the sound playing, if any. */
    fun stop() {
        player.stop()
    }

    private suspend fun start(sound: SoundType, slowIncrease: Boolean): Result<MediaPlayer> {
        stop()
        val volume = SleepSettings.getVolume(preferences.current())
        return prepareSound(sound).onSuccess {
            player.start(it, volume, slowIncrease, lifecycleManager.lifecycleOwner.lifecycleScope)
        }
    }
}
