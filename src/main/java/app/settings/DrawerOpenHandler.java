package app.settings;

import com.velbetra.burnittimer.activities.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback that ignores nothing but the activity: it opens the drawer.
 */
public final class DrawerOpenHandler extends Lambda implements Function0 {
    public final MainActivity activity;

    @Override
    public final Object invoke() {
        activity.closeDrawer();
        return Unit.INSTANCE;
    }

    public DrawerOpenHandler(MainActivity activity) {
        super(0);
        this.activity = activity;
    }
}
