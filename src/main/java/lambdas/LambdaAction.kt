package lambdas

import alarm.model.SleepEvent
import alarm.model.SleepEventFactory
import alarm.model.SleepNow
import androidx.datastore.preferences.core.Preferences
import app.sleep.settings.SleepSettings
import dates.DateConverter
import kotlinx.datetime.Instant

/**
 * Kind 1: the stored sleep mode at the given instant. The mode's time of day falls on its next occurrence;
 * "sleep now" (or no stored mode) is the instant itself.
 */
class LambdaAction(@JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(preferences: Any?, now: Any?): SleepEvent {
        preferences as Preferences
        now as Instant
        val name = preferences[SleepSettings.nameKey] as String? ?: return SleepNow(now)
        if (name == "SleepNow") return SleepNow(now)
        val time = SleepSettings.getInstantSetting(preferences, name)
        return SleepEventFactory.createEvent(name, DateConverter.withTime(time, now) ?: now) ?: SleepNow(now)
    }
}
