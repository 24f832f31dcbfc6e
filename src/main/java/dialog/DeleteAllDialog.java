package dialog;

/**
 * The saved screen's confirmation before deleting all alarms. Its title, text and buttons come in
 * the "dialogData" argument; the result hands back the arguments, "additionalArgs" included.
 */
public final class DeleteAllDialog extends BaseDialogFragment {
}
