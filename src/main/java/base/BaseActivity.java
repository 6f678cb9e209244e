/*
 * A base for activities that route onActivityResult to callbacks kept in four maps keyed by
 * request code. The caller takes a fresh code from nextRequestCode, puts its callback in the map
 * that matches the result it expects, and starts the activity. When the result arrives, the
 * callback is removed and invoked with the unpacked extra.
 */
package base;

import android.content.Intent;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function1;

import java.util.HashMap;

/**
 * The app's activities: each result started for comes back to the callback stored under its
 * request code, by the kind of result it carries (ScreenActivity returns it as extra "result").
 */
public abstract class BaseActivity extends AppCompatActivity {
    public static final String RESULT = "result";

    public boolean isMainScreen;
    /**
     * Pre-incremented, so the first code handed out is 1001 and each later call gives the next
     * one; codes are never reused.
     */
    private int lastRequestCode = 1000;
    /** Results of list screens: the picked index. */
    public final HashMap<Integer, Function1> callbacks = new HashMap<>();
    /** Results that carry a Parcelable. */
    public final HashMap<Integer, Function1> dataCallbacks = new HashMap<>();
    /** Results that say whether the screen's job was done. */
    public final HashMap<Integer, Function1> resultCallbacks = new HashMap<>();
    /** Results handed on as the returned Intent (null when cancelled). */
    public final HashMap<Integer, Function1> resultListeners = new HashMap<>();

    public final int nextRequestCode() {
        return ++lastRequestCode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both parts are needed: RESULT_OK with a null Intent counts as not ok, so no extra is
        // read from null.
        boolean ok = resultCode == RESULT_OK && data != null;
        Function1 callback;
        // remove makes each callback fire at most once. Maps are checked in this order, so a code
        // stored in two maps is handled by the first only and stays in the other.
        if ((callback = callbacks.remove(requestCode)) != null) {
            // When the result is not ok, the callback is dropped without being called; a missing
            // extra reaches it as -1.
            if (ok) callback.invoke(data.getIntExtra(RESULT, -1));
        } else if ((callback = dataCallbacks.remove(requestCode)) != null) {
            if (ok) callback.invoke((Parcelable) data.getParcelableExtra(RESULT));
        } else if ((callback = resultCallbacks.remove(requestCode)) != null) {
            // Always invoked: false when the result is cancelled, has no data or lacks the extra.
            callback.invoke(ok && data.getBooleanExtra(RESULT, false));
        } else if ((callback = resultListeners.remove(requestCode)) != null) {
            // Invoked even when cancelled, with null; on RESULT_OK the Intent itself, which can
            // still be null.
            callback.invoke(resultCode == RESULT_OK ? data : null);
        }
    }
}
