/*
 * Optional subtype for a held value: isPresent always returns true and a() returns that value.
 */
package suppliers;

public final class Present extends Optional {
    public final Object value;

    public Present(Object value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object object) {
        // Equal only to another Present with an equal value; equals and hashCode need a non-null
        // value.
        return object instanceof Present && this.value.equals(((Present)object).value);
    }

    @Override
    public final Object a() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() + 1502476572;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final String toString() {
        String valueText = String.valueOf(this.value);
        // Capacity 13 covers "Optional.of(" (12 characters) and ")"; a value of 5 gives
        // "Optional.of(5)".
        return new StringBuilder(valueText.length() + 13).append("Optional.of(").append(valueText).append(")").toString();
    }
}
