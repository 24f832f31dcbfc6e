/*
 * Describes a serializable type: its serial name, kind, nullability, inline flag and annotations,
 * and, by element index, each element's name, descriptor, annotations and optional flag.
 */
package app.descriptor;

import descriptorkinds.TypeKind;

import java.util.List;

public interface SerialDescriptor {
    List getElementAnnotations(int elementIndex);
    SerialDescriptor getElementDescriptor(int elementIndex);
    int getElementIndex(String name);
    String getElementName(int elementIndex);
    int getElementsCount();

    String getSerialName();

    TypeKind getKind();

    boolean isInline();

    boolean isNullable();

    boolean isElementOptional(int index);

    List getAnnotations();

}
