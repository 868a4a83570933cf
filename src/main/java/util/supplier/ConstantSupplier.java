/*
 * A Supplier that returns the same object on every get call, with equality and hashing based on
 * that object. Because it is Serializable, it can be serialized whenever its value can be.
 */
package util.supplier;

import java.util.Objects;

import java.io.Serializable;
import java.util.Arrays;
import java.util.function.Supplier;

public final class ConstantSupplier implements Supplier, Serializable {
    public final Object value;

    public ConstantSupplier(Object value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return value;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two suppliers are equal when their values are equal or both null; an object of any other
        // type is never equal.
        if (obj instanceof ConstantSupplier) {
            ConstantSupplier that = (ConstantSupplier) obj;
            return Objects.equals(this.value, that.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // This is the hash of a one-element array: 31 plus the value's hash, or 31 for null, so
        // equal values always give equal hashes.
        return Arrays.hashCode(new Object[]{value});
    }

    @Override
    public final String toString() {
        return "Suppliers.ofInstance(" + value + ")";
    }
}
