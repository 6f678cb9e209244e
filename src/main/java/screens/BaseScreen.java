/*
 * A FrameLayout tied to the BaseActivity it was built with, and every way out finishes that
 * activity. close and the default back handling leave with no result. finishWith sets RESULT_OK
 * with the value under BaseActivity.RESULT before finishing, so the opener receives it.
 */
package screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.FrameLayout;

import base.BaseActivity;

/**
 * One screen that ScreenActivity shows; it leaves by closing the activity, with a result where
 * its opener asked for one.
 */
public class BaseScreen extends FrameLayout {
    private final BaseActivity activity;

    public BaseScreen(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public final BaseActivity getActivity() {
        return activity;
    }

    /** Leaves the screen. */
    public final void close() {
        activity.finish();
    }

    protected final void finishWith(Object result) {
        Intent data = new Intent();
        // Integers and Booleans go in as primitive extras. Anything else is cast to Parcelable, so
        // another type throws ClassCastException, and null goes in as a null Parcelable.
        if (result instanceof Integer) data.putExtra(BaseActivity.RESULT, (Integer) result);
        else if (result instanceof Boolean) data.putExtra(BaseActivity.RESULT, (Boolean) result);
        else data.putExtra(BaseActivity.RESULT, (Parcelable) result);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /** Runs when the activity resumes. */
    public void onResume() {
    }

    public void onBackPressed() {
        close();
    }
}
