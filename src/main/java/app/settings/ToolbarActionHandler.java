/*
 * One-argument callback that ignores its argument, closes the MainActivity drawer and returns
 * Unit.
 */
package app.settings;

import com.velbetra.burnittimer.activities.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToolbarActionHandler extends Lambda implements Function1 {
    public final MainActivity activity;

    @Override
    public final Object invoke(Object _it) {
        activity.closeDrawer();
        return Unit.INSTANCE;
    }

    public ToolbarActionHandler(MainActivity activity) {
        super(1);
        this.activity = activity;
    }
}
