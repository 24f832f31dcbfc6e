/*
 * Parcelable pair of major and minor version numbers, written as fields 1 and 2 inside a header
 * framed by CoroutineUtils. InitializationStub reads it back through CREATOR for transaction 14.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import common.CoroutineUtils;
import parcel.ParcelableBase;

public final class VersionInfo extends ParcelableBase {
    public static final Parcelable.Creator<VersionInfo> CREATOR = new ParcelableCreator(4);
    public final int major;
    public final int minor;

    public VersionInfo(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = CoroutineUtils.beginHeader(dest, 20293);
        // Each int is preceded by its own field header carrying the field id.
        CoroutineUtils.writeFieldHeader(dest, 1, 4);
        dest.writeInt(this.major);
        CoroutineUtils.writeFieldHeader(dest, 2, 4);
        dest.writeInt(this.minor);
        // Closes the frame using the start position returned by beginHeader.
        CoroutineUtils.finishHeader(dest, header);
    }
}
