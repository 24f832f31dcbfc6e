package app.injection;

public final class EmptyFactory implements I5.a_2 {
    public EmptyFactory() {
    }

    /**
     * Builds a new D5.e_2 on every call, so nothing is shared between calls.
     */
    @Override
    public final Object get() {
        return new D5.e_2();
    }
}
