package settings;

import app.settings.SettingsFragmentInjector;

/** A fragment injector of the fragment component (ActivityComponentImpl). */
public interface SettingsInjector extends SettingsFragmentInjector {
}
