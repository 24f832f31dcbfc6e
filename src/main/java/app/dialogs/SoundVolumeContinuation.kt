package app.dialogs

import app.sounds.toSoundType

private suspend fun VolumeDialogFragment.updateVolume() {
    // The sound type depends on both stored settings and purchase state.
    this.soundManager.play(
        this.dataStore.settings()
            .toSoundType(this.billing.purchaseState())
    )
    // Volume is applied only after play has been called.
    this.soundManager.player
        .setVolume(volume)
}
