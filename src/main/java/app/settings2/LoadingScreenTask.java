/*
 * Deferred action that shows the edit screen's loading overlay, dismisses the dialog that
 * triggered it, and queues a DbNotifyDelete for the screen's notificationId on DbQueue. The queued
 * entry carries a RestartConfirmListener for the same screen and activity, so nothing here
 * reschedules or closes the screen itself.
 */
package app.settings2;

import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.views.LoadingOverlay;

import app.db.DbQueue;
import app.db.TrainingDbHelper;
import app.ui.ActionDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import h3.DbNotifyDelete;

import base.BaseActivity;

public final class LoadingScreenTask extends Lambda implements Function0 {
    public final NotificationEditView screen;
    public final ActionDialog loader;
    public final BaseActivity activity;

    @Override
    public final Object invoke() {
        ((LoadingOverlay)screen.findCachedView(R.id.loading_overlay)).show();
        loader.dismissDialog();

        TrainingDbHelper trainingDbHelper = DbQueue.trainingDb;
        int notificationId = screen.notificationId;
        RestartConfirmListener listener = new RestartConfirmListener(screen, activity);
        // The work for this notificationId is queued on DbQueue. RestartConfirmListener is handed
        // to the DbNotifyDelete to run the rescheduling and notifyDone.
        DbQueue.queue.add(new DbNotifyDelete(notificationId, true, listener));

        return Unit.INSTANCE;
    }

    public LoadingScreenTask(NotificationEditView screen, ActionDialog loader, BaseActivity activity) {
        super(0);
        this.screen = screen;
        this.loader = loader;
        this.activity = activity;
    }
}
