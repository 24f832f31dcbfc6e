/*
 * Parcelable pair of strings, written as field 1 (key) and field 2 (value) inside one object
 * header; AdRequestParcel carries one as its searchInfo, field 19.
 */
package ads.client;

import ads.parcel.ParcelableBase;

import android.os.Parcel;
import android.os.Parcelable;

import app.helpers.CoroutineUtils;

public final class KeyValueParcel extends ParcelableBase {
    public static final Parcelable.Creator<KeyValueParcel> CREATOR = new ParcelCreator(0);
    public final String key;
    public final String value;

    public KeyValueParcel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = CoroutineUtils.beginObjectHeader(parcel, 20293);
        CoroutineUtils.writeString(parcel, 1, this.key);
        CoroutineUtils.writeString(parcel, 2, this.value);
        CoroutineUtils.finishObjectHeader(parcel, headerStart);
    }
}
