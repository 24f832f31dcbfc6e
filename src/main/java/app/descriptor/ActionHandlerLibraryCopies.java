package app.descriptor;

// Unused copies of library internals, kept out of the build (build/excluded-sources.txt): kinds 0 to 2
// of ActionHandler.invoke, the kotlinx-serialization descriptor lambdas (an element label of a class
// descriptor and of a plugin-generated descriptor, and an object serializer's empty descriptor builder)
// that R8 merged into the app's lambda group. Nothing in the app builds an ActionHandler of these kinds.

import core.UnitValue;

import jvm.Intrinsics;

import serializers.GeneratedDescriptor;
import serializers.ObjectSerializer;

final class ActionHandlerLibraryCopies {

    static Object invoke(int i, Object obj2, Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (i) {
            case 0: {
                ClassDescriptor descriptor = (ClassDescriptor) obj2;
                int intValue = ((Integer) obj).intValue();
                Intrinsics.checkNotNullParameter("this$0", descriptor);
                // Builds a "name: serialName" label. intValue must be a valid index into both
                // arrays.
                return descriptor.elementNames[intValue] + ": " + descriptor.elementDescriptors[intValue].getSerialName();
            }
            case 1: {
                ObjectSerializer serializer = (ObjectSerializer) obj2;
                ClassDescriptorBuilder classDescriptorBuilder = (ClassDescriptorBuilder) obj;
                Intrinsics.checkNotNullParameter("this$0", serializer);
                Intrinsics.checkNotNullParameter("$this$buildSerialDescriptor", classDescriptorBuilder);
                // Registers no elements, so the descriptor built with this block has none.
                return unitValue;
            }
            case 2: {
                GeneratedDescriptor generatedDescriptor = (GeneratedDescriptor) obj2;
                int intValue2 = ((Integer) obj).intValue();
                Intrinsics.checkNotNullParameter("this$0", generatedDescriptor);
                return generatedDescriptor.elementNames[intValue2] + ": " + generatedDescriptor.getElementDescriptor(intValue2).getSerialName();
            }
        }
        return null;
    }
}
