/*
 * finish(done) ends the screen with RESULT_OK and a boolean result, whether done is true or false.
 */
package screens;

import base.BaseActivity;

/** A screen that returns whether its job was done. */
public class ScreenCallback extends BaseScreen {
    public ScreenCallback(BaseActivity activity) {
        super(activity);
    }

    public final void finish(boolean done) {
        finishWith(done);
    }
}
