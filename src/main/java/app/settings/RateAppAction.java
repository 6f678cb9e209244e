/*
 * Asks the user whether they like the app in a two-button confirmation dialog, then hands the
 * answer to a RatingDialogListener.
 */
package app.settings;

import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.activities.MainActivity;

import app.ui.ConfirmDialog;
import app.ui.RatingDialogListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RateAppAction extends Lambda implements Function0 {
    public final MainActivity activity;

    @Override
    public final Object invoke() {
        MainActivity activity = this.activity;
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.setTitle(R.string.rate_app_question);
        confirmDialog.setNegativeButton(R.string.rate_app_not_quite);
        confirmDialog.setPositiveButton(R.string.rate_app_like);
        confirmDialog.show();
        // The listener gets both the activity and this dialog instance, and it is assigned after
        // show().
        confirmDialog.onResult = new RatingDialogListener(activity, confirmDialog);
        return Unit.INSTANCE;
    }

    /**
     * The activity given here is the one used to build the dialog on every invoke.
     */
    public RateAppAction(MainActivity activity) {
        super(0);
        this.activity = activity;
    }
}
