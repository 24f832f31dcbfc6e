package settings2;

import app.settings2.SettingsFragmentInjector;

/** A fragment injector of the fragment component (ActivityComponentImpl). */
public interface SettingsInjector extends SettingsFragmentInjector {
}
