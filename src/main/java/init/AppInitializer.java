package init;

import app.lifecycle.AppLifecycleManager;

import lifecyclefactory.LifecycleFactory;

/** The lifecycle manager the app made at start, as the alarm service asks for it. */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static AppLifecycleManager getLifecycleManager() {
        return LifecycleFactory.create();
    }
}
