package actions

import androidx.datastore.preferences.core.Preferences
import app.sleep.settings.getFallAsleepDuration
import app.sleep.settings.getSleepCycleDuration

/** Kind 14: the sleep cycle length of the settings; 15: the time it takes to fall asleep. */
class DescriptorAction(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(preferences: Any?): Any =
        if (kind == 14) (preferences as Preferences).getSleepCycleDuration() else (preferences as Preferences).getFallAsleepDuration()
}
