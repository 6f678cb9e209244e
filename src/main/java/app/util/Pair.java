package app.util;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Represents a generic pair of two values.
 *
 * There is no meaning attached to values in this class, it can be used for any purpose.
 * Pair exhibits value semantics, i.e. two pairs are equal if both components are equal.
 */
public final class Pair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) { return true; }
        // Type arguments are not checked, so pairs with equal components are equal whatever their
        // declared types.
        if (!(obj instanceof Pair)) { return false; }
        Pair<?, ?> other = (Pair<?, ?>) obj;
        if (!Intrinsics.areEqual(first, other.first)) { return false; }
        if (!Intrinsics.areEqual(second, other.second)) { return false; }
        return true;
    }

    @Override
    public final int hashCode() {
        // Null counts as 0. With first hashing to 2 and second to 3, the result is 2*31+3 = 65.
        int result = first == null ? 0 : first.hashCode();
        result = (result * 31) + (second == null ? 0 : second.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "(" + first + ", " + second + ")";
    }
}
