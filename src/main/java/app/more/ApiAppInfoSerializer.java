package app.more;

import C6.O_2;
import C6.Z_2;
import C6.w_2;

import E6.m_2;
import E6.t_2;

import com.google.android.gms.internal.measurement.D2_2;

import s6.C_2;

/**
 * Serializer for ApiAppInfo. The element order registered below fixes the indices used by
 * decoding, by encoding and by the presence bits in ApiAppInfo's constructor.
 */
public final class ApiAppInfoSerializer implements w_2 {

    public static final ApiAppInfoSerializer INSTANCE = new ApiAppInfoSerializer();

    public static final O_2 descriptor;

    static {
        O_2 serialDescriptorImpl;
        // Six elements are registered in index order 0 to 5. The serial name is the one quoted in
        // ApiAppInfo's missing-field error message.
        serialDescriptorImpl = new O_2("com.quanoria.android.apps.recommendation.lib.android.more.ApiAppInfo", INSTANCE, 6);
        serialDescriptorImpl.m("domain", false);
        serialDescriptorImpl.m("imageUrl", false);
        serialDescriptorImpl.m("name", false);
        serialDescriptorImpl.m("description", false);
        serialDescriptorImpl.m("rating", false);
        serialDescriptorImpl.m("firebaseUrl", false);
        descriptor = serialDescriptorImpl;
    }

    @Override
    public final Object a(B6.b_2 decoder) {
        final O_2 descriptor2 = ApiAppInfoSerializer.descriptor;
        final B6.a_2 beginStructure = decoder.f(descriptor2);
        String domain = null;
        String imageUrl = null;
        String name = null;
        String description = null;
        String rating = null;
        String firebaseUrl = null;
        int reading = 1;
        // bit mask of the elements that were present
        int seen = 0;
        // The loop ends only when the index lookup returns -1. Each index sets its own bit, so a
        // field that never arrives leaves its bit clear in seen.
        while (reading != 0) {
            int intElementIndex = beginStructure.m(descriptor2);
            switch (intElementIndex) {
                case -1:
                    reading = 0;
                    continue;
                case 0:
                    {
                        final Z_2 instance = Z_2.a;
                        // If an element repeats, the later value overwrites the earlier one.
                        // OR-ing the same bit again leaves seen unchanged.
                        domain = (String) beginStructure.e(descriptor2, 0, domain);
                        seen |= 0x1;
                        continue;
                    }
                case 1:
                    {
                        final Z_2 instance2 = Z_2.a;
                        imageUrl = (String) beginStructure.e(descriptor2, 1, imageUrl);
                        seen |= 0x2;
                        continue;
                    }
                case 2:
                    {
                        final Z_2 instance3 = Z_2.a;
                        name = (String) beginStructure.e(descriptor2, 2, name);
                        seen |= 0x4;
                        continue;
                    }
                case 3:
                    {
                        final Z_2 instance4 = Z_2.a;
                        description = (String) beginStructure.e(descriptor2, 3, description);
                        seen |= 0x8;
                        continue;
                    }
                case 4:
                    {
                        final Z_2 instance5 = Z_2.a;
                        rating = (String) beginStructure.e(descriptor2, 4, rating);
                        seen |= 0x10;
                        continue;
                    }
                case 5:
                    {
                        final Z_2 instance6 = Z_2.a;
                        firebaseUrl = (String) beginStructure.e(descriptor2, 5, firebaseUrl);
                        seen |= 0x20;
                        continue;
                    }
                // Any index other than -1 or 0 to 5 aborts decoding with m_2.
                default:
                    throw new m_2(D2_2.e("An unknown field for index ", intElementIndex));
            }
        }
        // Missing elements are not rejected here. The structure is ended first, and ApiAppInfo's
        // constructor then checks seen and throws.
        beginStructure.q(descriptor2);
        return new ApiAppInfo(seen, domain, imageUrl, name, description, rating, firebaseUrl);
    }

    @Override
    public final void b(final t_2 encoder, final Object value) {
        final ApiAppInfo apiAppInfo = (ApiAppInfo) value;
        final O_2 descriptor2 = ApiAppInfoSerializer.descriptor;
        // All six elements are written in index order, null values included, with no presence
        // bookkeeping.
        final t_2 beginStructure = encoder.a(descriptor2);
        final Z_2 instance = Z_2.a;
        beginStructure.m(descriptor2, 0, apiAppInfo.domain);
        beginStructure.m(descriptor2, 1, apiAppInfo.imageUrl);
        beginStructure.m(descriptor2, 2, apiAppInfo.name);
        beginStructure.m(descriptor2, 3, apiAppInfo.description);
        beginStructure.m(descriptor2, 4, apiAppInfo.rating);
        beginStructure.m(descriptor2, 5, apiAppInfo.firebaseUrl);
        beginStructure.r(descriptor2);
    }

    @Override
    public final y6.a_2[] c() {
        final Z_2 instance = Z_2.a;
        // There is one entry per element, in index order, and every field uses the same
        // Z_2.a-based entry.
        return new y6.a_2[] { C_2.d(instance), C_2.d(instance), C_2.d(instance), C_2.d(instance), C_2.d(instance), C_2.d(instance) };
    }

    @Override
    public final A6.f_2 d() {
        return ApiAppInfoSerializer.descriptor;
    }
}
