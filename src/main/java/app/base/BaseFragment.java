/*
 * Base for the main screen's tabs. It routes each activity result to the one-shot callback stored
 * under its request code, passing true only when the started screen reports success.
 */
package app.base;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import base.BaseActivity;

import kotlin.jvm.functions.Function1;

/**
 * A tab of the main screen. A screen started for a result hands it back to the callback stored
 * under its request code: whether the screen's job was done.
 */
public abstract class BaseFragment extends Fragment {
    public final SparseArray<Function1<Boolean, ?>> reservedCallbacks = new SparseArray<>();
    /**
     * Keyed by request code. Each callback runs at most once, because it is removed before it is
     * invoked.
     */
    public final SparseArray<Function1<Boolean, ?>> activityResultCallbacks = new SparseArray<>();
    public final SparseArray<Function1<Boolean, ?>> pendingCallbacks = new SparseArray<>();

    public void clearViewCache() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Function1<Boolean, ?> callback = activityResultCallbacks.get(requestCode);
        // Results for codes with no stored callback are ignored.
        if (callback == null) return;
        // Removed before the call, so a callback that stores a new one under the same code is not
        // erased.
        activityResultCallbacks.remove(requestCode);
        // True only for RESULT_OK with an Intent whose BaseActivity.RESULT extra is true. A cancel
        // or missing data gives false.
        callback.invoke(resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra(BaseActivity.RESULT, false));
    }
}
