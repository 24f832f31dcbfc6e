package app.dialogs

import com.google.android.material.slider.Slider

/**
 * Moving the volume slider sets the preview's volume: the slider shows percent, so 35 plays at
 * 0.35.
 */
class VolumeChangeListener(private val fragment: VolumeDialogFragment) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        fragment.soundManager.player.setVolume(value / 100.0)
    }
}
