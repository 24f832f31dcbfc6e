package app.screen;

/**
 * The orientation a screen asks for. The "on phone" modes lock only screens smaller than large;
 * AUTO releases any lock.
 */
public enum OrientationMode {
    AUTO,
    PORTRAIT,
    LANDSCAPE,
    PORTRAIT_ON_PHONE,
    LANDSCAPE_ON_PHONE;

    /** AUTO under the name the screens use. */
    public static final OrientationMode Unlocked = AUTO;
    /** PORTRAIT_ON_PHONE under the name the screens use. */
    public static final OrientationMode SmallScreenPortrait = PORTRAIT_ON_PHONE;
}
