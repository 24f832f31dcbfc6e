/*
 * Holds six nullable strings describing an app, exactly as read from serialized data, with value
 * equality, hashing and text form over all six. ApiAppInfoSerializer builds instances by passing a
 * presence mask along with the values. The constructor rejects any mask that lacks one of the six
 * elements. Companion exposes that serializer, so serializer lookups and the constructor's error
 * reporting share the same static descriptor.
 */
package app.more;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import java.util.ArrayList;

public final class ApiAppInfo
{
    /**
     * Single instance created in the static block; its serializer() hands out
     * ApiAppInfoSerializer.INSTANCE.
     */
    public static final ApiAppInfoCompanion Companion;
    public final String domain;
    public final String imageUrl;
    public final String name;
    public final String description;
    /**
     * Kept as raw text here; nothing in this class parses or range-checks it.
     */
    public final String rating;
    public final String firebaseUrl;

    static {
        Companion = new ApiAppInfoCompanion();
    }

    public ApiAppInfo(final int seen, final String domain, final String imageUrl, final String name, final String description, final String rating, final String firebaseUrl) {
        // 0x3F is the six low bits, one per element index 0 to 5. The check passes only when every
        // one of them is set, whether the decoded value was null or not, and bits above the sixth
        // are ignored.
        if (63 != (seen & 0x3F)) {
            final PluginGeneratedSerialDescriptor serialDescriptor = ApiAppInfoSerializer.descriptor;
            final ArrayList list = new ArrayList<>();
            // each cleared bit of the mask is a missing element
            int missing = ~seen & 0x3f;
            // Because missing was masked to six bits, only indices 0 to 5 can reach
            // getElementName, even though the loop walks all 32 bit positions. Example: seen =
            // 0x3D leaves missing = 0x02, so only bit 1 is found and the list holds "imageUrl".
            for (int bit = 0; bit < 32; bit++) {
                if ((missing & 1) != 0) {
                    list.add(serialDescriptor.getElementName(bit));
                }
                missing >>>= 1;
            }
            final String serialName = serialDescriptor.getSerialName();
            // One missing name gives the singular wording; two or more are listed together in the
            // plural form, e.g. "Fields [domain, rating] are required ...".
            final String message = list.size() == 1
                    ? "Field '" + (String) list.get(0) + "' is required for type with serial name '" + serialName
                    + "', but it was missing"
                    : "Fields " + list + " are required for type with serial name '" + serialName + "', but they were missing";
            // Thrown before any field is assigned, so no partly filled instance is produced.
            throw new MissingFieldException(list, message, null);
        }
        this.domain = domain;
        this.imageUrl = imageUrl;
        this.name = name;
        this.description = description;
        this.rating = rating;
        this.firebaseUrl = firebaseUrl;
    }

    @Override
    public final boolean equals(final Object o) {
        // Fields are compared in declaration order through Intrinsics.areEqual, which treats two
        // nulls as equal; the first mismatch returns false.
        if (this == o) {
            return true;
        }
        if (!(o instanceof ApiAppInfo)) {
            return false;
        }
        final ApiAppInfo apiAppInfo = (ApiAppInfo)o;
        if (!Intrinsics.areEqual((Object)this.domain, (Object)apiAppInfo.domain)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.imageUrl, (Object)apiAppInfo.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.name, (Object)apiAppInfo.name)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.description, (Object)apiAppInfo.description)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.rating, (Object)apiAppInfo.rating)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.firebaseUrl, (Object)apiAppInfo.firebaseUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final String domain = this.domain;
        int hashCode;
        // A null field contributes 0, so an instance with all six fields null hashes to 0.
        if (domain == null) {
            hashCode = 0;
        }
        else {
            hashCode = domain.hashCode();
        }
        final String imageUrl = this.imageUrl;
        int hashCode2;
        if (imageUrl == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = imageUrl.hashCode();
        }
        final String name = this.name;
        int hashCode3;
        if (name == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = name.hashCode();
        }
        final String description = this.description;
        int hashCode4;
        if (description == null) {
            hashCode4 = 0;
        }
        else {
            hashCode4 = description.hashCode();
        }
        final String rating = this.rating;
        int hashCode5;
        if (rating == null) {
            hashCode5 = 0;
        }
        else {
            hashCode5 = rating.hashCode();
        }
        final String firebaseUrl = this.firebaseUrl;
        int hashCode6;
        if (firebaseUrl == null) {
            hashCode6 = 0;
        }
        else {
            hashCode6 = firebaseUrl.hashCode();
        }
        // A 31-multiplier fold in field order; reordering the terms would change every hash value
        // while still agreeing with equals.
        return ((((hashCode * 31 + hashCode2) * 31 + hashCode3) * 31 + hashCode4) * 31 + hashCode5) * 31 + hashCode6;
    }

    @Override
    public final String toString() {
        // Null fields are appended as the text "null", e.g. "ApiAppInfo(domain=null, ...".
        final StringBuilder sb = new StringBuilder("ApiAppInfo(domain=");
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
}
