package alarm;

import alarm.model.SoundType;

/** Told the sound picked in the sound chooser. */
public interface SoundSelectionCallback {
    void invoke(SoundType sound);
}
