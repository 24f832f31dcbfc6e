package app.front;

/** The fragment component as the fragment's injector. */
public interface FrontFragmentInjector {
}
