/*
 * Converts between 1-based stored enum values and 0-based ordinals.
 */
package enums;

/** Enums kept as their 1-based values: the ordinal is the value less one. */
public final class Ordinals {
    public static int ordinal(int value) {
        // For example, value 3 gives ordinal 2; value 0 gives -1, which is not a valid ordinal.
        return value - 1;
    }

    public static int hashCodeOf(int value) {
        // Integer.hashCode returns the int itself, so equal values hash alike.
        return Integer.hashCode(value);
    }
}
