package app.dialogs;

/** The component's injector of VolumeDialogFragment; the dialog's base fills the fields itself. */
public interface VolumeDialogFragment_GeneratedInjector {
}
