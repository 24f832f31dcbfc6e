package app.dialogs

import alarm.model.SoundType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun SoundSelectionDialogFragment.playSound(
    soundId: Int
) {
    // Throws IndexOutOfBoundsException when soundId is outside SoundType.entries.
    this.soundManager.play(SoundType.entries[soundId])
}

/**
 * The sound chooser's tap on item which: plays that sound as a preview.
 */
class PlaySoundContinuation(
    private val fragment: SoundSelectionDialogFragment,
    private val which: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.playSound(which)
    }
}
