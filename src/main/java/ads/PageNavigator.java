package ads;

/** Held by the saved screen; it opens no pages of its own. */
public final class PageNavigator {
}
