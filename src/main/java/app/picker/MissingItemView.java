/*
 * Writes a debug log line, under the tag StepsPicker, giving the position of a step row that has
 * no view yet.
 */
package app.picker;

import android.util.Log;

/** Notes a step row that is not laid out yet; binding the row later marks it. */
public final class MissingItemView {
    public static void report(int position) {
        Log.d("StepsPicker", "row " + position + " is not laid out yet");
    }
}
