package app.dialogs;

/** The component's injector of SoundSelectionDialogFragment; the dialog's base fills the fields itself. */
public interface SoundSelectionDialogFragment_GeneratedInjector {
}
