package app.dialogs

import alarm.model.SoundType

internal suspend fun SoundSelectionDialogFragment.playSound(
    soundId: Int
) {
    // Throws IndexOutOfBoundsException when soundId is outside SoundType.entries.
    this.soundManager.play(SoundType.entries[soundId])
}
