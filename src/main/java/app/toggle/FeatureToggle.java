package app.toggle;

import app.feature.FeatureListener;

/**
 * An on/off feature with listeners. AlarmDao reads the premium state through it: sounds other
 * than Sound1 are read back only while it is enabled.
 */
public interface FeatureToggle {
    boolean isEnabled();

    void addListener(FeatureListener listener);
}
