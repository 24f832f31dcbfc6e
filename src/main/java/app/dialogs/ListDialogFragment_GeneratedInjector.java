package app.dialogs;

/** The component's injector of ListDialogFragment; the dialog's base fills the fields itself. */
public interface ListDialogFragment_GeneratedInjector {
}
