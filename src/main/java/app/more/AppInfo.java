/*
 * Validated app description that can be passed between Android components as a Parcelable. The
 * constructor stores all six values and then rejects blank text fields, a rating outside 1 to 5,
 * and a firebaseUrl that is non-null but blank, so any instance that exists satisfies those rules.
 * Equality, hashing and text form cover all six fields. writeToParcel lays them out in a fixed
 * order with a presence flag for the optional rating.
 */
package app.more;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AppInfo implements Parcelable
{
    /**
     * Used by the Android framework to rebuild instances from a Parcel; it is an AppInfoCreator.
     */
    public static final Parcelable.Creator<AppInfo> CREATOR;
    public final String description;
    public final String domain;
    public final String imageUrl;
    public final String name;
    /**
     * Optional; when present it lies in the closed range 1.0 to 5.0.
     */
    public final Double rating;
    public final String firebaseUrl;

    static {
        CREATOR = new AppInfoCreator();
    }

    public AppInfo(final String domain, final String imageUrl, final String name, final String description, final Double rating, final String firebaseUrl) {
        this.rating = rating;
        this.firebaseUrl = firebaseUrl;
        this.domain = domain;
        this.imageUrl = imageUrl;
        this.name = name;
        this.description = description;
        // Checks run in field order, so with several bad values only the first one's message is
        // reported.
        if (StringsKt.isBlank(domain)) {
            throw new IllegalArgumentException("Domain cannot be blank");
        }
        if (StringsKt.isBlank(imageUrl)) {
            throw new IllegalArgumentException("ImageUrl cannot be blank");
        }
        if (StringsKt.isBlank(name)) {
            throw new IllegalArgumentException("Name cannot be blank");
        }
        if (StringsKt.isBlank(description)) {
            throw new IllegalArgumentException("Description cannot be blank");
        }
        // Both ends are inclusive: 1.0 and 5.0 pass, while 0.5 or 5.1 throw. NaN also throws,
        // because every comparison with NaN is false.
        if (rating != null && (!(1.0 <= rating) || !(rating <= 5.0))) {
            throw new IllegalArgumentException("Rating has to be between 1 and 5");
        }
        // null means no firebaseUrl and is allowed; an empty or whitespace-only string is not.
        if (firebaseUrl != null && StringsKt.isBlank(firebaseUrl)) {
            throw new IllegalArgumentException("FirebaseUrl cannot be blank");
        }
    }

    @Override
    public final int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppInfo)) {
            return false;
        }
        final AppInfo appInfo = (AppInfo)o;
        if (!Intrinsics.areEqual((Object)this.domain, (Object)appInfo.domain)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.imageUrl, (Object)appInfo.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.name, (Object)appInfo.name)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.description, (Object)appInfo.description)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.rating, (Object)appInfo.rating)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.firebaseUrl, (Object)appInfo.firebaseUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The four required strings are hashed directly, while rating and firebaseUrl contribute 0
        // when null, in the same 31-multiplier fold and field order that equals compares them.
        final int partial = (((this.domain.hashCode() * 31 + this.imageUrl.hashCode()) * 31 + this.name.hashCode()) * 31 + this.description.hashCode()) * 31;
        final Double rating = this.rating;
        int ratingHash;
        if (rating == null) {
            ratingHash = 0;
        }
        else {
            ratingHash = rating.hashCode();
        }
        final int withRating = (partial + ratingHash) * 31;
        final String firebaseUrl = this.firebaseUrl;
        int hashCode;
        if (firebaseUrl == null) {
            hashCode = 0;
        }
        else {
            hashCode = firebaseUrl.hashCode();
        }
        return withRating + hashCode;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("AppInfo(domain=");
        sb.append(this.domain);
        sb.append(", imageUrl=");
        sb.append(this.imageUrl);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", rating=");
        sb.append(this.rating);
        sb.append(", firebaseUrl=");
        return sb.append(this.firebaseUrl).append(")").toString();
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeString(this.domain);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        final Double rating = this.rating;
        // A leading int flag of 0 or 1 records whether a rating follows, since a Parcel has no
        // null double; the reading side must consume the flag before deciding whether to read a
        // double.
        if (rating == null) {
            parcel.writeInt(0);
        }
        else {
            parcel.writeInt(1);
            parcel.writeDouble((double)rating);
        }
        // Written last; the reading side must take the values in exactly this order: four strings,
        // the rating flag and optional double, then firebaseUrl.
        parcel.writeString(this.firebaseUrl);
    }
}
