package app.dialogs;

/** The component's injector of DescriptionDialogFragment; the dialog's base fills the fields itself. */
public interface DescriptionDialogFragment_GeneratedInjector {
}
