/*
 * Returns the text after the last slash: "a/b.mp3" gives "b.mp3", and a path with no slash comes
 * back whole, since -1 + 1 is 0.
 */
package text;

/** Text helpers. */
public final class TextFunctions {
    /** The last segment of a path or URI. */
    public static String fileNameOf(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
