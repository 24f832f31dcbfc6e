/*
 * TypeKind with one shared instance, created with the argument 1.
 */
package app.descriptor;

import descriptorkinds.TypeKind;

public final class NumericKind extends TypeKind {
    public static final NumericKind instance = new NumericKind(1);

    public NumericKind(int i) {
        super(i);
    }
}
