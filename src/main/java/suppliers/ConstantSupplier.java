/*
 * Supplier that always returns the value given to its constructor; equality, hashing and text form
 * all follow that value.
 */
package suppliers;

import java.io.Serializable;
import java.util.Arrays;

import common.ObjectUtils;

public final class ConstantSupplier implements Supplier, Serializable {
    public final Object value;

    public ConstantSupplier(Object value) {
        this.value = value;
    }

    @Override  // java.lang.Object
    public final boolean equals(Object object) {
        return object instanceof ConstantSupplier && ObjectUtils.equal(this.value, ((ConstantSupplier)object).value);
    }

    @Override
    public final Object get() {
        return this.value;
    }

    @Override  // java.lang.Object
    public final int hashCode() {
        // Hashes the value as a one-element array: 31 plus the value's hash, or 31 for null.
        return Arrays.hashCode(new Object[]{this.value});
    }

    @Override
    public final String toString() {
        String valueText = String.valueOf(this.value);
        // Capacity 22 covers the 21 characters of "Suppliers.ofInstance(" plus the closing
        // parenthesis.
        return new StringBuilder(valueText.length() + 22).append("Suppliers.ofInstance(").append(valueText).append(")").toString();
    }
}
