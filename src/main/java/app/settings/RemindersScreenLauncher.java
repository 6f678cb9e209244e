/*
 * A Kotlin Function0 that, each time it is invoked, asks ScreenActivity's IntentLauncher to start
 * screen value 1 for a result, with the stored MainActivity as the receiver. It returns Unit, so
 * it fits a Kotlin () -> Unit slot.
 */
package app.settings;

import com.velbetra.burnittimer.activities.MainActivity;
import com.velbetra.burnittimer.activities.ScreenActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback that asks ScreenActivity to open screen 1 for a result, with this
 * activity receiving it.
 */
public final class RemindersScreenLauncher extends Lambda implements Function0 {
    public final MainActivity activity;

    @Override
    public final Object invoke() {
        ScreenActivity.IntentLauncher.startScreenForResult(activity, 1);
        return Unit.INSTANCE;
    }

    public RemindersScreenLauncher(MainActivity activity) {
        // Lambda's arity: no arguments.
        super(0);
        this.activity = activity;
    }
}
