/*
 * Click listener on a purchase row that branches on the purchased flag captured at construction.
 * Without a purchase, it opens the purchase screen from the holder's context; with one, it runs
 * the holder's onPurchaseClick callback if that is set.
 */
package app.ui2;

import android.content.Context;
import android.view.View;

import com.velbetra.burnittimer.activities.PurchaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseClickListener implements View.OnClickListener {

    public final boolean purchased;
    public final PurchaseViewHolder holder;

    @Override
    public final void onClick(View view) {
        boolean z = this.purchased;
        PurchaseViewHolder purchaseViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(purchaseViewHolder, "this$0");
        // The flag reflects the state when the listener was built, so the row needs a new listener
        // after the purchase state changes.
        if (!z) {
            int i = PurchaseActivity.REQUEST_PURCHASE;
            Context context = purchaseViewHolder.context;
            PurchaseActivity.PurchaseLauncher.start(context);
            return;
        }
        Function0<Unit> function0 = purchaseViewHolder.onPurchaseClick;
        if (function0 != null) {
            function0.invoke();
        }
    }

    public PurchaseClickListener(boolean z, PurchaseViewHolder purchaseViewHolder) {
        this.purchased = z;
        this.holder = purchaseViewHolder;
    }
}
