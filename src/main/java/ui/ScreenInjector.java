package ui;

/** A fragment injector of the fragment component (ActivityComponentImpl). */
public interface ScreenInjector extends dagger.hilt.android.components.FragmentComponent {
}
