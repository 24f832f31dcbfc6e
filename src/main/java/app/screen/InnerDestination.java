/*
 * Singleton key that NavigationFragment returns by default; any InnerDestination equals any other,
 * so the hash is one fixed constant.
 */
package app.screen;

public final class InnerDestination implements DestinationKey {
    public static final InnerDestination INSTANCE = new InnerDestination();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof InnerDestination);
    }

    @Override
    public final int hashCode() {
        return 1100557976;
    }

    @Override
    public final String toString() {
        return "Inner";
    }
}
