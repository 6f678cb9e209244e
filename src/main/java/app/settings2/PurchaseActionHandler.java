/*
 * Reacts to a ConfirmDialog result by starting a purchase check against the billing inventory. OK
 * and timeout events show the loading overlay and request all purchases plus the PRO in-app
 * products. The result flows into PurchaseRestoreCallback, which reloads the inventory and then
 * lets PurchaseResultToast hide the overlay and show the outcome. Any other event only closes the
 * dialog.
 */
package app.settings2;

import app.ui.ConfirmDialog;
import billing.BillingControl;
import billing.ProductType;
import billing.ProductsUpdateListener;
import billing.ProductGroup;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;
import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.views.LoadingOverlay;
import java.util.ArrayList;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PurchaseActionHandler extends Lambda<Unit> implements Function1<ConfirmDialog.TimerEvent, Unit> {

    public final RankScreenView screen;
    public final ConfirmDialog viewModel;

    public PurchaseActionHandler(RankScreenView screen, ConfirmDialog viewModel) {
        // Arity 1: the handler takes one argument, the dialog event.
        super(1);
        this.screen = screen;
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(ConfirmDialog.TimerEvent timerEvent) {
        switch (timerEvent) {
        case OK:
        // A timeout is treated exactly like OK, so an unanswered dialog still starts the check.
        case EVENT_TIMEOUT:
            ((LoadingOverlay) screen.findCachedView(R.id.loading_overlay)).show();
            // Holds the screen so that the final step can hide the same overlay shown here.
            PurchaseRestoreCallback callback = new PurchaseRestoreCallback(screen);
            // Ask the store about the PRO products; the outcome is reported by a toast.
            Inventory.Request params = Inventory.Request.create();
            params.loadAllPurchases();
            Set productIds = ProductGroup.PRO.skus;
            // The PRO id set goes in as a list, together with every product type's purchases.
            params.loadSkus(ProductTypes.IN_APP, new ArrayList<>(productIds));
            ((Inventory) BillingControl.inventoryLazy.getValue()).load(params, new ProductsUpdateListener(callback));
            break;
        default:
            break;
        }

        // Runs for every event, including those that start no request.
        viewModel.dismiss();
        return Unit.INSTANCE;
    }
}
