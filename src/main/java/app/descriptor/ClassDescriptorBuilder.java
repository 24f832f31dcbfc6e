/*
 * Collects the elements of a class descriptor as parallel lists that share one index per element
 * in registration order: name, descriptor, annotations and optional flag. A name set guards
 * against registering the same element name twice.
 */
package app.descriptor;

import collections.EmptyList;

import java.util.ArrayList;
import java.util.HashSet;

import jvm.Intrinsics;

public final class ClassDescriptorBuilder {
    public final String serialName;
    public final ArrayList elementNames;
    /**
     * Mirrors elementNames and gives constant-time duplicate checks.
     */
    public final HashSet elementNameSet;
    public final ArrayList elementDescriptors;
    public final ArrayList elementAnnotations;
    public final ArrayList elementOptional;

    public ClassDescriptorBuilder(String str) {
        Intrinsics.checkNotNullParameter("serialName", str);
        this.serialName = str;
        this.elementNames = new ArrayList();
        this.elementNameSet = new HashSet();
        this.elementDescriptors = new ArrayList();
        this.elementAnnotations = new ArrayList();
        this.elementOptional = new ArrayList();
    }

    /**
     * Appends to all four lists together, so index i refers to the same element in each.
     * Annotations start as the empty list and optional as false. For example, adding "id" twice
     * throws IllegalArgumentException naming "id" and this builder's serialName.
     */
    public static void addElement(ClassDescriptorBuilder classDescriptorBuilder, String str, SerialDescriptor serialDescriptor) {
        EmptyList emptyList = EmptyList.INSTANCE;
        classDescriptorBuilder.getClass();
        Intrinsics.checkNotNullParameter("descriptor", serialDescriptor);
        // add returns false for a name already present, which selects the throw before any list is
        // changed.
        if (classDescriptorBuilder.elementNameSet.add(str)) {
            classDescriptorBuilder.elementNames.add(str);
            classDescriptorBuilder.elementDescriptors.add(serialDescriptor);
            classDescriptorBuilder.elementAnnotations.add(emptyList);
            Boolean bool = Boolean.FALSE;
            classDescriptorBuilder.elementOptional.add(bool);
            return;
        }
        throw new IllegalArgumentException(("Element with name '" + str + "' is already registered in " + classDescriptorBuilder.serialName).toString());
    }
}
