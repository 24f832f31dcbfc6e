package format;

import android.content.Context;


/**
 * The app's merged helper as the injection code builds it: kind 4, the data formatter of the view models and
 * the alarm service.
 */
public final class AppDataFormatter extends DataFormatter {
    public final int kind;

    public AppDataFormatter(Context context, int kind) {
        super(context);
        this.kind = kind;
    }
}
