/*
 * Parcelable carrying three booleans, copied from an AdFlags or passed in directly. writeToParcel
 * puts them under field numbers 2, 3 and 4 inside one object header, each as an int 1 or 0 with
 * size 4; no field 1 is written.
 */
package ads.client;

import ads.options.AdFlags;
import ads.parcel.ParcelableBase;

import android.os.Parcel;
import android.os.Parcelable;

import app.helpers.CoroutineUtils;

public final class FlagsParcel extends ParcelableBase {
    public static final Parcelable.Creator<FlagsParcel> CREATOR = new ParcelCreator(6);
    public final boolean consentGranted;
    public final boolean adsEnabled;
    public final boolean analyticsEnabled;

    public FlagsParcel(AdFlags flags) {
        // Copies the three values at construction, so later changes to that AdFlags do not reach
        // this parcel; a null AdFlags throws NullPointerException.
        this(flags.consentGranted, flags.adsEnabled, flags.analyticsEnabled);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = CoroutineUtils.beginObjectHeader(parcel, 20293);
        CoroutineUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.consentGranted ? 1 : 0);
        CoroutineUtils.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.adsEnabled ? 1 : 0);
        CoroutineUtils.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.analyticsEnabled ? 1 : 0);
        CoroutineUtils.finishObjectHeader(parcel, headerStart);
    }

    public FlagsParcel(boolean consentGranted, boolean adsEnabled, boolean analyticsEnabled) {
        this.consentGranted = consentGranted;
        this.adsEnabled = adsEnabled;
        this.analyticsEnabled = analyticsEnabled;
    }
}
