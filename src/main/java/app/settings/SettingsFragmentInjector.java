package app.settings;

/** The fragment component as the fragment's injector. */
public interface SettingsFragmentInjector {
}
