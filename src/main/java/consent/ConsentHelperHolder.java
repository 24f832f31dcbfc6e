package consent;

/** The consent helper of the ads lib, as the Java side reaches it. */
public final class ConsentHelperHolder {
    public static final ConsentHelper instance = ConsentHelper.instance;

    private ConsentHelperHolder() {
    }
}
