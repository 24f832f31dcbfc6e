/*
 * Defines nine shared PrimitiveKind constants in a static block. Each is a separate instance, and
 * all are created with the same argument 1, so they differ only as distinct objects and not by
 * that argument. The class is final and extends AbstractKind, which passes the integer unchanged
 * to TypeKind.
 */
package app.descriptor;

public final class PrimitiveKind extends AbstractKind {
    public static final PrimitiveKind primitiveKindM;
    public static final PrimitiveKind primitiveKindN;
    public static final PrimitiveKind primitiveKindO;
    public static final PrimitiveKind primitiveKindP;
    public static final PrimitiveKind primitiveKindQ;
    public static final PrimitiveKind primitiveKindR;
    public static final PrimitiveKind primitiveKindS;
    public static final PrimitiveKind primitiveKindT;
    public static final PrimitiveKind primitiveKindL;

    static {
        PrimitiveKind primitiveKind1 = new PrimitiveKind(1);
        primitiveKindL = primitiveKind1;
        PrimitiveKind primitiveKind2 = new PrimitiveKind(1);
        primitiveKindM = primitiveKind2;
        PrimitiveKind primitiveKind3 = new PrimitiveKind(1);
        primitiveKindN = primitiveKind3;
        PrimitiveKind primitiveKind4 = new PrimitiveKind(1);
        primitiveKindO = primitiveKind4;
        PrimitiveKind primitiveKind5 = new PrimitiveKind(1);
        primitiveKindP = primitiveKind5;
        PrimitiveKind primitiveKind6 = new PrimitiveKind(1);
        primitiveKindQ = primitiveKind6;
        PrimitiveKind primitiveKind7 = new PrimitiveKind(1);
        primitiveKindR = primitiveKind7;
        PrimitiveKind primitiveKind8 = new PrimitiveKind(1);
        primitiveKindS = primitiveKind8;
        PrimitiveKind primitiveKind9 = new PrimitiveKind(1);
        primitiveKindT = primitiveKind9;
    }

    public PrimitiveKind(int i) {
        super(i);
    }
}
