package app.settings;

import com.velbetra.burnittimer.activities.MainActivity;
import com.velbetra.burnittimer.activities.ScreenActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback that asks ScreenActivity to open screen 10 for a result, with this
 * activity receiving it.
 */
public final class ScreenLauncher10 extends Lambda implements Function0 {
    public final MainActivity activity;

    @Override
    public final Object invoke() {
        MainActivity mainActivity = activity;
        int i = ScreenActivity.defaultScreen;
        ScreenActivity.IntentLauncher.startScreenForResult(mainActivity, 10);
        return Unit.INSTANCE;
    }

    public ScreenLauncher10(MainActivity activity) {
        super(0);
        this.activity = activity;
    }
}
