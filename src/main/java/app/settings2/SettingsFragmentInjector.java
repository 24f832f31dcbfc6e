package app.settings2;

/** The fragment component as the fragment's injector. */
public interface SettingsFragmentInjector {
}
