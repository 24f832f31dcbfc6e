/*
 * Settings-screen callback whose behavior is picked by kind. Kinds 0 and 1 parse text typed as
 * minutes and check it against a range. A valid value is saved as the sleep-cycle or fall-asleep
 * duration; otherwise an error message is shown. Kind 2 saves a number as the volume, and any
 * other kind refreshes the remove-ads entry. Saving goes through the fragment's data store with a
 * SaveDurationPreference or SaveFloatPreference edit block.
 */
package app.settings;

import kotlin.Unit;

import kotlin.time.DurationKt;

import kotlin.jvm.functions.Function1;

import preferences.PreferenceStoreImpl;

import prefs.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.time.Duration;
import kotlin.time.DurationUnit;

import app.sleep.settings.SleepDurations;

import app.utils.AppUtils;

import com.quanoria.android.apps.sleep.calculator.ui.settings.SettingsFragment;

public class SettingsCallback implements Function1 {
    public final SettingsFragment fragment;
    /**
     * Kinds 0 and 1 expect a String, kind 2 a Double, and any other kind a Boolean; a different
     * argument type fails the cast in invoke.
     */
    public final int kind;

    public SettingsCallback(SettingsFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    /** Kind 3: refreshes the remove-ads entry when the rewarded remove-ads step is over. */
    public SettingsCallback(SettingsFragment fragment) {
        this(fragment, 3);
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unitVal = Unit.INSTANCE;
        SettingsFragment settingsFragment = fragment;
        switch (kind) {
            case 0:
                String rawString = (String) obj;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Intrinsics.checkNotNullParameter("rawString", rawString);
                // Text that is not a number gives null here and falls through to the error
                // message.
                Double recommendedDuration = StringsKt.toDoubleOrNull(rawString);
                Duration safeRecommended = null;
                if (recommendedDuration != null) {
                    long value = DurationKt.toDuration(recommendedDuration.doubleValue(), DurationUnit.MINUTES);
                    Duration cycleDuration = (Duration) SleepDurations.box(value);
                    long minutesFromDuration = SleepDurations.toLong(value, DurationUnit.MINUTES);
                    long hoursFromDuration = SleepDurations.toLong(value, DurationUnit.HOURS);
                    // The value is accepted only if it is positive and under 8 hours. For example,
                    // "90" is 90 minutes and 1 hour, so it is saved, while "0", "-5" and "480"
                    // (exactly 8 hours) show the error.
                    if (minutesFromDuration > 0 && hoursFromDuration < 8) {
                        safeRecommended = cycleDuration;
                    }
                }
                if (safeRecommended != null) {
                    PreferenceStore preferences = settingsFragment.getDataStore();
                    // Kind 0 of the edit block writes the sleep-cycle key.
                    SaveDurationPreference durationPref = new SaveDurationPreference(safeRecommended, 0);
                    ((PreferenceStoreImpl) preferences).edit(durationPref);
                } else {
                    // invalid input: show the error text resource
                    String errorMessage = AppUtils.getFragmentString(2131887335, settingsFragment);
                    AppUtils.showInfoMessage(errorMessage, settingsFragment);
                }
                return unitVal;
            case 1:
                String rawString2 = (String) obj;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Intrinsics.checkNotNullParameter("rawString", rawString2);
                // Non-numeric text such as "abc" gives null here and shows the same error text as
                // kind 0.
                Double timeToSleep = StringsKt.toDoubleOrNull(rawString2);
                Duration safeDuration = null;
                if (timeToSleep != null && timeToSleep.doubleValue() >= 0) {
                    long value2 = DurationKt.toDuration(timeToSleep.doubleValue(), DurationUnit.MINUTES);
                    Duration fallAsleepTime = (Duration) SleepDurations.box(value2);
                    long hoursFromDuration2 = SleepDurations.toLong(value2, DurationUnit.HOURS);
                    // A negative time shows the error, "0" is accepted. "600" is 10 hours and
                    // shows the error.
                    if (hoursFromDuration2 < 8) {
                        safeDuration = fallAsleepTime;
                    }
                }
                if (safeDuration != null) {
                    PreferenceStore preferences2 = settingsFragment.getDataStore();
                    // Kind 1 of the edit block writes the fall-asleep key.
                    SaveDurationPreference durationPref2 = new SaveDurationPreference(safeDuration, 1);
                    ((PreferenceStoreImpl) preferences2).edit(durationPref2);
                } else {
                    String errorMessage2 = AppUtils.getFragmentString(2131887335, settingsFragment);
                    AppUtils.showInfoMessage(errorMessage2, settingsFragment);
                }
                return unitVal;
            case 2:
                double doubleValue = (Double) obj;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                PreferenceStore preferencesProvider = settingsFragment.getDataStore();
                // No range check is made for the volume; the value is saved as given after
                // narrowing to float.
                SaveFloatPreference floatPref = new SaveFloatPreference(doubleValue);
                ((PreferenceStoreImpl) preferencesProvider).edit(floatPref);
                return unitVal;
            default:
                ((Boolean) obj).booleanValue();
                // The Boolean is read only to enforce its type, and the refresh runs whatever its
                // value.
                settingsFragment.refreshPremiumPreference();
                return unitVal;
        }
    }
}
