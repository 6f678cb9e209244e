/*
 * Zero-argument callback that passes its MainActivity to AppGlobals.openSupportPage and returns
 * Unit, so Kotlin code can accept it as a no-result action.
 */
package app.settings;

import com.velbetra.burnittimer.activities.MainActivity;

import globals.AppGlobals;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityHelperAction extends Lambda implements Function0 {
    public final MainActivity activity;

    @Override
    public final Object invoke() {
        AppGlobals.openSupportPage(activity);
        return Unit.INSTANCE;
    }

    public ActivityHelperAction(MainActivity activity) {
        // The arity given to Lambda is 0, matching Function0.
        super(0);
        this.activity = activity;
    }
}
