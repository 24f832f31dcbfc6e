package app.dialogs;

/** The component's injector of TimePickerDialogFragment; the dialog's base fills the fields itself. */
public interface TimePickerDialogFragment_GeneratedInjector {
}
