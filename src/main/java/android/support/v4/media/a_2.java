package android.support.v4.media;

/** Small helpers the compiler outlined from several classes. */
public final class a_2 {
    public static StringBuilder g(String start) {
        return new StringBuilder(start);
    }

    public static String f(String start, String end) {
        return start + end;
    }

    /** An unset (0) enum value is an error. */
    public static void i(int value, String name) {
        if (value == 0) throw new NullPointerException(name);
    }

    public static String l(int value) {
        return String.valueOf(value);
    }

    /** The sale's label, such as "-25%". */
    public static CharSequence d(app.ui2.Sale sale) {
        return "-" + sale.percent + "%";
    }
}
