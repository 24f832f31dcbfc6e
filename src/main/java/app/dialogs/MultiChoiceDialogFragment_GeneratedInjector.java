package app.dialogs;

/** The component's injector of MultiChoiceDialogFragment; the dialog's base fills the fields itself. */
public interface MultiChoiceDialogFragment_GeneratedInjector {
}
