/*
 * Zero-argument callback that starts the purchase screen from its MainActivity and returns Unit.
 * MenuClickListener's default branch makes the same launcher call.
 */
package app.settings;

import com.velbetra.burnittimer.activities.MainActivity;
import com.velbetra.burnittimer.activities.PurchaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PurchaseAction extends Lambda implements Function0 {
    public final MainActivity activity;

    @Override
    public final Object invoke() {
        int i = PurchaseActivity.REQUEST_PURCHASE;
        PurchaseActivity.PurchaseLauncher.start(activity);
        return Unit.INSTANCE;
    }

    public PurchaseAction(MainActivity activity) {
        super(0);
        this.activity = activity;
    }
}
