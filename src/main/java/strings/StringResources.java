package strings;

import android.content.Context;

import format.DataFormatter;

import scheduling.AlarmScheduler;

/** The texts the view models show: the app context and its formatter. */
public final class StringResources implements AlarmScheduler {
    public final Context context;
    public final DataFormatter formatter;

    public StringResources(Context context, DataFormatter formatter) {
        this.context = context;
        this.formatter = formatter;
    }
}
