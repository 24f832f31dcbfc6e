package display;

/** Held by the front screen; it draws under no system bars, so it does nothing. */
public final class EdgeToEdgeUtil {
}
