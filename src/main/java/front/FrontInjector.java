package front;

import app.front.FrontFragmentInjector;

/** A fragment injector of the fragment component (ActivityComponentImpl). */
public interface FrontInjector extends FrontFragmentInjector {
}
