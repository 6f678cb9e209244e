/*
 * Static helpers for building strings, turning an int into text, rejecting an unset value of 0
 * with a NullPointerException, and building a sale's minus-percent label.
 */
package android.support.v4.media;

/** Small helpers the compiler outlined from several classes. */
public final class CompilerHelpers {
    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String start, String end) {
        return start + end;
    }

    /** An unset (0) enum value is an error. */
    public static void checkEnumSet(int value, String name) {
        // Only 0 counts as unset. Any other int, negative values included, passes, and the
        // exception message is the given name.
        if (value == 0) throw new NullPointerException(name);
    }

    public static String valueOf(int value) {
        return String.valueOf(value);
    }

    /** The sale's label, such as "-25%". */
    public static CharSequence saleLabel(app.ui2.Sale sale) {
        return "-" + sale.percent + "%";
    }
}
