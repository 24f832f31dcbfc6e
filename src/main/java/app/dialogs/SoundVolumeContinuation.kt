package app.dialogs

import app.sounds.toSoundType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun VolumeDialogFragment.updateVolume() {
    // The sound type depends on both stored settings and purchase state.
    this.soundManager.play(
        this.audioSettings.settings()
            .toSoundType(this.preferences.purchaseState())
    )
    // Volume is applied only after play has been called.
    this.soundManager.player
        .setVolume(volume)
}

/**
 * The volume dialog's preview: plays the alarm sound at the chosen volume while the dialog shows.
 */
class SoundVolumeContinuation(
    private val fragment: VolumeDialogFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.updateVolume()
    }
}
