package app.saved;

/** The fragment component as the fragment's injector. */
public interface SavedFragmentInjector {
}
