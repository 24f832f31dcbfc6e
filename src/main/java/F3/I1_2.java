package F3;

import android.content.Context;

import format.DataFormatter;

/**
 * The app's merged helper as the injection code builds it: kind 4, the data formatter of the view models and
 * the alarm service.
 */
public final class I1_2 extends DataFormatter {
    public final int kind;

    public I1_2(Context context, int kind) {
        super(context);
        this.kind = kind;
    }
}
