/*
 * Zero-argument callback that saves the timer fragment's training, passing the restart flag fixed
 * at construction, and then dismisses the option dialog it was built with.
 */
package app.ui2;

import database.OptionDialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeferredDismissAction extends Lambda implements Function0 {

    public final OptionDialogBuilder dialog;
    public final TimerFragment fragment;
    public final boolean restart;

    public DeferredDismissAction(TimerFragment timerFragment, boolean z, OptionDialogBuilder optionDialogBuilder) {
        super(0);
        this.fragment = timerFragment;
        this.restart = z;
        this.dialog = optionDialogBuilder;
    }

    @Override
    public final Object invoke() {
        // Saving runs first, so the dialog stays open until the save call returns.
        this.fragment.saveTraining(this.restart);
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
