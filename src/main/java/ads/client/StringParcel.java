/*
 * Parcelable wrapper around one string. writeToParcel frames the value as field 15, between a
 * header that CoroutineUtils begins and then finishes.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import common.CoroutineUtils;
import parcel.ParcelableBase;

public final class StringParcel extends ParcelableBase {
    public static final Parcelable.Creator<StringParcel> CREATOR = new ParcelableCreator(5);
    public final String text;

    public StringParcel(String text) {
        this.text = text;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position must be handed to finishHeader after all fields are written, so
        // the header can be closed.
        int header = CoroutineUtils.beginHeader(dest, 20293);
        int fieldId = 15;
        CoroutineUtils.writeString(dest, fieldId, this.text);
        CoroutineUtils.finishHeader(dest, header);
    }
}
