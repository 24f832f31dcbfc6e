package tracking;

/** The consent helper of the ads lib, as the Java side reaches it. */
public final class AppViewModelHolder {
    public static final AppViewModel instance = AppViewModel.instance;

    private AppViewModelHolder() {
    }
}
