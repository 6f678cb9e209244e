/*
 * List screen whose selection finishes with the picked index. Back goes through selectCurrent,
 * which here just closes and which subclasses may override.
 */
package app.base.screen;

import base.BaseActivity;
import screens.BaseScreen;

/** A screen that returns the index picked from its list. */
public class BaseListScreen extends BaseScreen {
    public BaseListScreen(BaseActivity activity) {
        super(activity);
    }

    public final void selectItem(int index) {
        finishWith(index);
    }

    /** Back returns the current choice. */
    public void selectCurrent() {
        close();
    }

    @Override
    public void onBackPressed() {
        selectCurrent();
    }
}
