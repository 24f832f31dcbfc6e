package app.more;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads an AppInfo back from a parcel in the order AppInfo.writeToParcel writes it: four strings, the
 * rating flag (and the rating if the flag is 1), the link.
 */
public final class AppInfoCreator implements Parcelable.Creator<AppInfo> {
    @Override
    public AppInfo createFromParcel(Parcel parcel) {
        String domain = parcel.readString();
        String imageUrl = parcel.readString();
        String name = parcel.readString();
        String description = parcel.readString();
        Double rating = parcel.readInt() == 0 ? null : parcel.readDouble();
        return new AppInfo(domain, imageUrl, name, description, rating, parcel.readString());
    }

    @Override
    public AppInfo[] newArray(int size) {
        return new AppInfo[size];
    }
}
