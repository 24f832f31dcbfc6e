package menu;

/** Held by the alarm screen; the screen uses none of it, so it does nothing. */
public final class DialogHelper {
}
