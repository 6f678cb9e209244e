/*
 * Completion callback for the notification delete queued by LoadingScreenTask: it cancels the
 * scheduled notification for the screen's id, schedules notifications again from the activity, and
 * finishes the edit screen.
 */
package app.settings2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import sounds.NotificationScheduler;
import base.BaseActivity;

public final class RestartConfirmListener extends Lambda implements Function1 {
    public final BaseActivity activity;
    public final NotificationEditView screen;

    @Override
    public final Object invoke(Object value) {
        ((Boolean)value).booleanValue();
        // The Boolean is unboxed but its value chooses no path; cancelling comes before scheduling
        // so the edited id is cleared before the rest are set up again.
        NotificationScheduler.cancel(activity, screen.notificationId);
        NotificationScheduler.schedule(activity);
        screen.finish(true);
        return Unit.INSTANCE;
    }

    public RestartConfirmListener(NotificationEditView screen, BaseActivity activity) {
        super(1);
        this.activity = activity;
        this.screen = screen;
    }
}
