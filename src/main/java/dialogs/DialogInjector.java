package dialogs;

import app.dialogs.DescriptionDialogFragment_GeneratedInjector;
import app.dialogs.ListDialogFragment_GeneratedInjector;
import app.dialogs.MultiChoiceDialogFragment_GeneratedInjector;
import app.dialogs.SoundSelectionDialogFragment_GeneratedInjector;
import app.dialogs.TimePickerDialogFragment_GeneratedInjector;
import app.dialogs.VolumeDialogFragment_GeneratedInjector;

/** The dialog fragments' injectors, all served by the fragment component (ActivityComponentImpl). */
public interface DialogInjector extends DescriptionDialogFragment_GeneratedInjector, ListDialogFragment_GeneratedInjector,
        MultiChoiceDialogFragment_GeneratedInjector, SoundSelectionDialogFragment_GeneratedInjector,
        TimePickerDialogFragment_GeneratedInjector, VolumeDialogFragment_GeneratedInjector {
}
