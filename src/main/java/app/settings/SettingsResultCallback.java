/*
 * Adapts two-argument dialog results to a one-argument callback, with kind picking how. Kind 0
 * forwards a non-null string key and ignores the bundle. Any other kind reads a time picker's
 * bundle and, when the user confirmed, passes the chosen hour and minute on as a LocalTime.
 */
package app.settings;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.os.BaseBundle;
import android.os.Bundle;

import kotlinx.datetime.LocalTime;

import dialog.ResultDialog;

import kotlin.jvm.internal.Intrinsics;

public class SettingsResultCallback implements Function2 {
    public final int kind;
    public final Function1 result;

    public SettingsResultCallback(int i, Function1 callback) {
        this.kind = i;
        this.result = callback;
    }

    @Override
    public final Object invoke(Object key, Object obj) {
        switch (kind) {
            case 0:
                final String rawString = (String) key;
                final Bundle bundle = (Bundle) obj;
                final Function1 callback = this.result;
                Intrinsics.checkNotNullParameter(callback, "$result");
                Intrinsics.checkNotNullParameter(bundle, "<unused var>");
                // A null key is skipped silently, so the callback never receives null.
                if (rawString != null) {
                    callback.invoke(rawString);
                }
                return Unit.INSTANCE;
            default:
                final ResultDialog resultDialog = (ResultDialog) key;
                final BaseBundle bundle2 = (Bundle) obj;
                final Function1 callback2 = this.result;
                Intrinsics.checkNotNullParameter(resultDialog, "<unused var>");
                Intrinsics.checkNotNullParameter(bundle2, "bundle");
                Object okClick = bundle2.get("okClick");
                // A missing or non-Boolean okClick counts as not confirmed, so nothing is sent.
                if (!(okClick instanceof Boolean)) {
                    okClick = null;
                }
                if (Intrinsics.areEqual((Boolean) okClick, Boolean.TRUE)) {
                    LocalTime.Companion.getClass();
                    Object hourValue = bundle2.get("hour");
                    if (!(hourValue instanceof Integer)) {
                        hourValue = null;
                    }
                    Integer hour = (Integer) hourValue;
                    if (hour == null) {
                        // Once the result is confirmed, hour and minute are both required; a
                        // missing or non-Integer value throws instead of falling back to a
                        // default.
                        throw new IllegalArgumentException("Bundle.getValue(hour) returned null");
                    }
                    int intValue = hour.intValue();
                    Object minuteValue = bundle2.get("minute");
                    if (!(minuteValue instanceof Integer)) {
                        minuteValue = null;
                    }
                    Integer minute = (Integer) minuteValue;
                    if (minute == null) {
                        throw new IllegalArgumentException("Bundle.getValue(minute) returned null");
                    }
                    // Seconds and nanoseconds are zero, so hour 22 and minute 30 give 22:30:00;
                    // LocalTime rejects out-of-range values such as hour 24 with
                    // IllegalArgumentException.
                    callback2.invoke(new LocalTime(intValue, minute.intValue(), 0, 0));
                }
                return Unit.INSTANCE;
        }
    }
}
