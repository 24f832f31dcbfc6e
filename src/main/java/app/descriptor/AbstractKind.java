/*
 * Abstract TypeKind base that hands its integer argument straight to TypeKind.
 */
package app.descriptor;

import descriptorkinds.TypeKind;

public abstract class AbstractKind extends TypeKind {
    public AbstractKind(int i) {
        super(i);
    }
}
