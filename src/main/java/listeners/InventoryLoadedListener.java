/*
 * The Checkout library calls this with the owned products, and only the IN_APP ones are read. Each
 * purchased one whose sku is in ProductGroup.PRO sets m_2.b and stores "pro" as true in
 * purchasePrefs. Nothing here ever clears either of them, so a missing purchase leaves both as
 * they were. After the loop, onLoaded, when given, is handed to InventoryLoadedCoroutine and
 * launched on the main dispatcher.
 */
package listeners;

import androidx.activity.m_2;

import billing.InventoryLoadedCoroutine;
import billing.ProductGroup;

import globals.AppGlobals;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;

/**
 * The owned products, loaded at start or after purchases were removed: an owned pro product sets
 * the pro flag and stores it; then onLoaded, if any, runs on the main thread.
 */
public final class InventoryLoadedListener implements Inventory.Callback {
    public final Function0<Unit> onLoaded;

    public InventoryLoadedListener(Function0<Unit> onLoaded) {
        this.onLoaded = onLoaded;
    }

    @Override
    public void onLoaded(Inventory.Products products) {
        Inventory.Product product = products.get(ProductTypes.IN_APP);
        for (Purchase purchase : product.getPurchases()) {
            // Purchases in any other state are skipped, even when their sku matches.
            if (purchase.state == Purchase.State.PURCHASED && ProductGroup.PRO.skus.contains(purchase.sku)) {
                m_2.b = true;
                AppGlobals.purchasePrefs.putBoolean("pro", true);
            }
        }
        if (onLoaded != null) {
            // GlobalScope ties the launch to no lifecycle. Dispatchers.Main queues it, so onLoaded
            // runs only after this method returns.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new InventoryLoadedCoroutine(onLoaded, null));
        }
    }
}
