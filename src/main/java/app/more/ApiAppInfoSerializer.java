/*
 * Converts ApiAppInfo to and from kotlinx.serialization encoders and decoders, using one static
 * descriptor that names six required string elements in a fixed order. The element index in that
 * descriptor ties everything together: it selects the switch case during decoding, the bit set in
 * the presence mask, the slot written during encoding and the position in childSerializers.
 * Decoding gathers values into locals and constructs ApiAppInfo only after the structure ends,
 * leaving the required-field check to that constructor.
 */
package app.more;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ApiAppInfoSerializer implements GeneratedSerializer {

    /**
     * Declared before descriptor so the static block can already pass a non-null INSTANCE into the
     * descriptor's constructor; swapping the two declarations would hand it null.
     */
    public static final ApiAppInfoSerializer INSTANCE = new ApiAppInfoSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor serialDescriptorImpl;
        // The count 6 must match the number of addElement calls that follow. The name given here
        // is the serial name quoted in MissingFieldException messages.
        serialDescriptorImpl = new PluginGeneratedSerialDescriptor("com.quanoria.android.apps.recommendation.lib.android.more.ApiAppInfo", INSTANCE, 6);
        // The false argument marks each element as not optional, and the order of these calls
        // fixes indices 0 to 5.
        serialDescriptorImpl.addElement("domain", false);
        serialDescriptorImpl.addElement("imageUrl", false);
        serialDescriptorImpl.addElement("name", false);
        serialDescriptorImpl.addElement("description", false);
        serialDescriptorImpl.addElement("rating", false);
        serialDescriptorImpl.addElement("firebaseUrl", false);
        descriptor = serialDescriptorImpl;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        final PluginGeneratedSerialDescriptor descriptor2 = ApiAppInfoSerializer.descriptor;
        // All element reads go through this composite decoder, which is closed with endStructure
        // once the loop ends.
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
        String domain = null;
        String imageUrl = null;
        String name = null;
        String description = null;
        String rating = null;
        String firebaseUrl = null;
        int reading = 1;
        // bit mask of the elements that were present
        int seen = 0;
        // Elements may arrive in any order. A repeated element is decoded again with the earlier
        // value passed in and then overwritten, and its bit simply stays set.
        while (reading != 0) {
            int intElementIndex = beginStructure.decodeElementIndex(descriptor2);
            switch (intElementIndex) {
                // -1 is the decoder's end-of-structure signal; continue then re-checks reading and
                // leaves the loop.
                case -1:
                    reading = 0;
                    continue;
                case 0:
                    {
                        final StringSerializer instance = StringSerializer.INSTANCE;
                        // An explicit null still sets the bit, so a present-but-null element
                        // passes the constructor's check and only an absent element fails it.
                        domain = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 0, instance, domain);
                        seen |= 0x1;
                        continue;
                    }
                case 1:
                    {
                        final StringSerializer instance2 = StringSerializer.INSTANCE;
                        imageUrl = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 1, instance2, imageUrl);
                        seen |= 0x2;
                        continue;
                    }
                case 2:
                    {
                        final StringSerializer instance3 = StringSerializer.INSTANCE;
                        name = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 2, instance3, name);
                        seen |= 0x4;
                        continue;
                    }
                case 3:
                    {
                        final StringSerializer instance4 = StringSerializer.INSTANCE;
                        description = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 3, instance4, description);
                        seen |= 0x8;
                        continue;
                    }
                case 4:
                    {
                        final StringSerializer instance5 = StringSerializer.INSTANCE;
                        rating = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 4, instance5, rating);
                        seen |= 0x10;
                        continue;
                    }
                case 5:
                    {
                        final StringSerializer instance6 = StringSerializer.INSTANCE;
                        firebaseUrl = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 5, instance6, firebaseUrl);
                        seen |= 0x20;
                        continue;
                    }
                // Any index other than -1 or 0 to 5 aborts decoding with UnknownFieldException.
                default:
                    throw new UnknownFieldException(intElementIndex);
            }
        }
        beginStructure.endStructure(descriptor2);
        // Example: input holding only domain and name gives seen = 0x5, and the constructor throws
        // MissingFieldException naming the other four elements.
        return new ApiAppInfo(seen, domain, imageUrl, name, description, rating, firebaseUrl);
    }

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        // Any value that is not an ApiAppInfo fails this cast with ClassCastException before
        // anything is written.
        final ApiAppInfo apiAppInfo = (ApiAppInfo) value;
        final PluginGeneratedSerialDescriptor descriptor2 = ApiAppInfoSerializer.descriptor;
        final CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
        final StringSerializer instance = StringSerializer.INSTANCE;
        // All six elements are written, nulls included, in the index order the descriptor
        // declares, sharing one StringSerializer instance.
        beginStructure.encodeNullableSerializableElement(descriptor2, 0, instance, apiAppInfo.domain);
        beginStructure.encodeNullableSerializableElement(descriptor2, 1, instance, apiAppInfo.imageUrl);
        beginStructure.encodeNullableSerializableElement(descriptor2, 2, instance, apiAppInfo.name);
        beginStructure.encodeNullableSerializableElement(descriptor2, 3, instance, apiAppInfo.description);
        beginStructure.encodeNullableSerializableElement(descriptor2, 4, instance, apiAppInfo.rating);
        beginStructure.encodeNullableSerializableElement(descriptor2, 5, instance, apiAppInfo.firebaseUrl);
        beginStructure.endStructure(descriptor2);
    }

    @Override
    public final KSerializer[] childSerializers() {
        final StringSerializer instance = StringSerializer.INSTANCE;
        // There is one entry per element, in index order, and every field uses the same
        // nullable string serializer.
        return new KSerializer[] { BuiltinSerializersKt.getNullable(instance), BuiltinSerializersKt.getNullable(instance), BuiltinSerializersKt.getNullable(instance), BuiltinSerializersKt.getNullable(instance), BuiltinSerializersKt.getNullable(instance), BuiltinSerializersKt.getNullable(instance) };
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // The class has no type parameters, so it relies on the interface's default.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        // Returns the same static descriptor that serialize and deserialize use.
        return ApiAppInfoSerializer.descriptor;
    }
}
