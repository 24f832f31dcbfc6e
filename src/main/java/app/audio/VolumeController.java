/*
 * Sets the music stream's volume from a fraction of its index range. The minimum comes from the
 * stream on API 28 and later and is 0 otherwise.
 */
package app.audio;

import android.media.AudioManager;
import android.os.Build;

import kotlin.Pair;

public final class VolumeController {
    public final AudioManager audioManager;
    public Double volume;

    public VolumeController(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public final Pair getVolumeRange() {
        int min = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            min = audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
        }
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return new Pair(min, max);
    }

    public final void setVolumeFraction(double fraction) {
        Pair range = getVolumeRange();
        // With range 0..15 and fraction 0.5, scaled is 7.5, which truncates to index 7; the
        // fraction is not clamped here.
        double scaled = ((Number) range.getFirst()).doubleValue() + (fraction * (((Number) range.getSecond()).doubleValue() - ((Number) range.getFirst()).doubleValue()));
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) scaled, 0);
    }
}
