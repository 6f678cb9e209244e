/*
 * Inventory callback that takes the in-app product from the loaded inventory. It then launches
 * RemoveAllPurchasesCoroutine on the main dispatcher, which consumes that product's purchases and
 * reports true or false to the stored listener.
 */
package billing;

import androidx.activity.m_2;

import app.settings2.PurchaseRestoreCallback;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.GlobalScope;

import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Inventory;

public final class ProductsUpdateListener implements Inventory.Callback {
  public final Function1 listener;

  public ProductsUpdateListener(PurchaseRestoreCallback listener) {
    // This assignment compiles only because PurchaseRestoreCallback is a Function1, and that is
    // the callback that gets the boolean outcome.
    this.listener = listener;
  }

  @Override
  public final void onLoaded(Inventory.Products products) {
    ProductTypes.ALL.contains(ProductTypes.IN_APP);
    // Only IN_APP purchases are handed on; other product types in the loaded inventory are not
    // touched.
    Inventory.Product product = products.get(ProductTypes.IN_APP);
    // Removes every in-app purchase of the loaded products on a coroutine
    kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new RemoveAllPurchasesCoroutine(
        product,
        listener,
        null));
  }
}
