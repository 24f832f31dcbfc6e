package saved;

import app.saved.SavedFragmentInjector;

/** A fragment injector of the fragment component (ActivityComponentImpl). */
public interface SavedInjector extends SavedFragmentInjector {
}
