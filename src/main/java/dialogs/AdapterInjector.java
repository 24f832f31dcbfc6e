package dialogs;

/** A fragment injector of the fragment component (ActivityComponentImpl). */
public interface AdapterInjector {
}
