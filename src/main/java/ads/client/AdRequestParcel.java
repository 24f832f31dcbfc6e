/*
 * Immutable ad request that crosses a binder as a parcel. The constructor stores its 26 arguments,
 * swapping null extras, networkExtras and neighboringUrls for empty containers. equals and
 * hashCode work over the same 25 values, and writeToParcel emits all 26 fields, each under its own
 * field number from 1 to 26, between one opening and one closing object header.
 */
package ads.client;

import ads.bundles.BundleEquality;
import ads.common.Equality;
import ads.parcel.ParcelableBase;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.helpers.CoroutineUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AdRequestParcel extends ParcelableBase {
    /**
     * Each parcel class here builds its CREATOR from ParcelCreator with its own int (0, 6, 7).
     */
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new ParcelCreator(7);
    public final int versionCode;
    public final long timestamp;
    public final Bundle extras;
    public final int requestAgent;
    public final List testDeviceIds;
    public final boolean manualImpressions;
    public final int contentRating;
    public final boolean useFallback;
    public final String contentUrl;
    public final StringParcel adSize;
    public final Location location;
    public final String publisherId;
    public final Bundle networkExtras;
    public final Bundle customTargeting;
    public final List keywords;
    public final String categoryExclusions;
    public final String adUnit;
    public final boolean familyTarget;
    public final KeyValueParcel searchInfo;
    public final int orientation;
    public final String mediationTag;
    public final List neighboringUrls;
    public final int verificationState;
    public final String hashedUserId;
    public final int requestFlags;
    public final long expiryTime;

    /**
     * Arguments arrive in the same order as the parcel field numbers 1 to 26; neighboringUrls is
     * accepted as an ArrayList though the field is a List.
     */
    public AdRequestParcel(int versionCode, long timestamp, Bundle extras, int requestAgent, List testDeviceIds, boolean manualImpressions, int contentRating, boolean useFallback, String contentUrl, StringParcel adSize, Location location, String publisherId, Bundle networkExtras, Bundle customTargeting, List keywords, String categoryExclusions, String adUnit, boolean familyTarget, KeyValueParcel searchInfo, int orientation, String mediationTag, ArrayList neighboringUrls, int verificationState, String hashedUserId, int requestFlags, long expiryTime) {
        this.versionCode = versionCode;
        this.timestamp = timestamp;
        // A null extras becomes an empty Bundle, so this field is never null; networkExtras and
        // neighboringUrls get the same treatment below, while customTargeting, the other lists and
        // the strings keep null.
        this.extras = extras == null ? new Bundle() : extras;
        this.requestAgent = requestAgent;
        this.testDeviceIds = testDeviceIds;
        this.manualImpressions = manualImpressions;
        this.contentRating = contentRating;
        this.useFallback = useFallback;
        this.contentUrl = contentUrl;
        this.adSize = adSize;
        this.location = location;
        this.publisherId = publisherId;
        this.networkExtras = networkExtras == null ? new Bundle() : networkExtras;
        // Unlike extras and networkExtras, a null customTargeting is stored as null and later
        // passed to writeBundle as is.
        this.customTargeting = customTargeting;
        this.keywords = keywords;
        this.categoryExclusions = categoryExclusions;
        this.adUnit = adUnit;
        this.familyTarget = familyTarget;
        this.searchInfo = searchInfo;
        this.orientation = orientation;
        this.mediationTag = mediationTag;
        // A non-null list is stored by reference, so later changes to the caller's list show
        // through this field.
        this.neighboringUrls = neighboringUrls == null ? new ArrayList() : neighboringUrls;
        this.verificationState = verificationState;
        this.hashedUserId = hashedUserId;
        this.requestFlags = requestFlags;
        this.expiryTime = expiryTime;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Null and any non-AdRequestParcel object compare unequal.
        if (!(obj instanceof AdRequestParcel)) {
            return false;
        }
        AdRequestParcel other = (AdRequestParcel) obj;
        if (obj instanceof AdRequestParcel) {
            AdRequestParcel that = (AdRequestParcel) obj;
            // Bundles go through BundleEquality.equal, other references through Equality.equal and
            // primitives through ==; the && chain stops at the first mismatch.
            if (this.versionCode == that.versionCode && this.timestamp == that.timestamp && BundleEquality.equal(this.extras, that.extras) && this.requestAgent == that.requestAgent && Equality.equal(this.testDeviceIds, that.testDeviceIds) && this.manualImpressions == that.manualImpressions && this.contentRating == that.contentRating && this.useFallback == that.useFallback && Equality.equal(this.contentUrl, that.contentUrl) && Equality.equal(this.adSize, that.adSize) && Equality.equal(this.location, that.location) && Equality.equal(this.publisherId, that.publisherId) && BundleEquality.equal(this.networkExtras, that.networkExtras) && BundleEquality.equal(this.customTargeting, that.customTargeting) && Equality.equal(this.keywords, that.keywords) && Equality.equal(this.categoryExclusions, that.categoryExclusions) && Equality.equal(this.adUnit, that.adUnit) && this.familyTarget == that.familyTarget && this.orientation == that.orientation && Equality.equal(this.mediationTag, that.mediationTag) && Equality.equal(this.neighboringUrls, that.neighboringUrls) && this.verificationState == that.verificationState && Equality.equal(this.hashedUserId, that.hashedUserId) && this.requestFlags == that.requestFlags && this.expiryTime == other.expiryTime) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Boxes the primitives and hashes the same values equals compares with Arrays.hashCode, in
        // a fixed order; reordering the array changes every hash.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.versionCode), Long.valueOf(this.timestamp), this.extras, Integer.valueOf(this.requestAgent), this.testDeviceIds, Boolean.valueOf(this.manualImpressions), Integer.valueOf(this.contentRating), Boolean.valueOf(this.useFallback), this.contentUrl, this.adSize, this.location, this.publisherId, this.networkExtras, this.customTargeting, this.keywords, this.categoryExclusions, this.adUnit, Boolean.valueOf(this.familyTarget), Integer.valueOf(this.orientation), this.mediationTag, this.neighboringUrls, Integer.valueOf(this.verificationState), this.hashedUserId, Integer.valueOf(this.requestFlags), Long.valueOf(this.expiryTime)});
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // headerStart is handed to finishObjectHeader at the end, so every field write must happen
        // between these two calls.
        int headerStart = CoroutineUtils.beginObjectHeader(parcel, 20293);
        // Fixed-size fields get a header with their field number and byte size, then the raw
        // value: 4 for int and boolean, 8 for long, e.g. field 2 gets 8 because timestamp is
        // written with writeLong.
        CoroutineUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        CoroutineUtils.writeHeader(parcel, 2, 8);
        parcel.writeLong(this.timestamp);
        // Object fields go through helpers that take only the field number, with no separate
        // writeHeader call before them.
        CoroutineUtils.writeBundle(parcel, 3, this.extras);
        CoroutineUtils.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.requestAgent);
        CoroutineUtils.writeStringList(parcel, 5, this.testDeviceIds);
        CoroutineUtils.writeHeader(parcel, 6, 4);
        // Booleans travel as int 1 or 0.
        parcel.writeInt(this.manualImpressions ? 1 : 0);
        CoroutineUtils.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.contentRating);
        CoroutineUtils.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.useFallback ? 1 : 0);
        CoroutineUtils.writeString(parcel, 9, this.contentUrl);
        // The caller's flags are passed on to the nested parcelables: adSize here, location and
        // searchInfo below.
        CoroutineUtils.writeParcelable(parcel, 10, this.adSize, flags);
        CoroutineUtils.writeParcelable(parcel, 11, this.location, flags);
        CoroutineUtils.writeString(parcel, 12, this.publisherId);
        CoroutineUtils.writeBundle(parcel, 13, this.networkExtras);
        CoroutineUtils.writeBundle(parcel, 14, this.customTargeting);
        CoroutineUtils.writeStringList(parcel, 15, this.keywords);
        CoroutineUtils.writeString(parcel, 16, this.categoryExclusions);
        CoroutineUtils.writeString(parcel, 17, this.adUnit);
        CoroutineUtils.writeHeader(parcel, 18, 4);
        parcel.writeInt(this.familyTarget ? 1 : 0);
        CoroutineUtils.writeParcelable(parcel, 19, this.searchInfo, flags);
        CoroutineUtils.writeHeader(parcel, 20, 4);
        parcel.writeInt(this.orientation);
        CoroutineUtils.writeString(parcel, 21, this.mediationTag);
        CoroutineUtils.writeStringList(parcel, 22, this.neighboringUrls);
        CoroutineUtils.writeHeader(parcel, 23, 4);
        parcel.writeInt(this.verificationState);
        CoroutineUtils.writeString(parcel, 24, this.hashedUserId);
        CoroutineUtils.writeHeader(parcel, 25, 4);
        parcel.writeInt(this.requestFlags);
        CoroutineUtils.writeHeader(parcel, 26, 8);
        parcel.writeLong(this.expiryTime);
        CoroutineUtils.finishObjectHeader(parcel, headerStart);
    }
}
