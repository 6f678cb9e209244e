/*
 * Bridges the inventory load result to the next step: it reloads the inventory and then hands the
 * success flag to PurchaseResultToast.
 */
package app.settings2;

import billing.BillingControl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PurchaseRestoreCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public final RankScreenView screen;

    public PurchaseRestoreCallback(RankScreenView screen) {
        super(1);
        this.screen = screen;
    }

    @Override
    public Unit invoke(Boolean success) {
        // The flag is kept in the toast callback, which runs only after the reload finishes.
        BillingControl.loadInventory(new PurchaseResultToast(screen, success));
        return Unit.INSTANCE;
    }
}
