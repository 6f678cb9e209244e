package billing;

import androidx.activity.m_2;

import app.settings2.PurchaseRestoreCallback;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.GlobalScope;

import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Inventory;

/**
 * Handles a product load by passing the loaded "inapp" entry and the listener to
 * RemoveAllPurchasesCoroutine.
 */
public final class ProductsUpdateListener implements Inventory.a_2 {
  public final Function1 listener;

  public ProductsUpdateListener(PurchaseRestoreCallback listener) {
    this.listener = listener;
  }

  @Override
  public final void a(Inventory.c_2 products) {
    ProductTypes.a.contains("inapp");
    Inventory.b_2 product = (Inventory.b_2) products.b.get("inapp");
    // Removes every in-app purchase of the loaded products on a coroutine
    m_2.u(GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), new RemoveAllPurchasesCoroutine(
        product,
        listener,
        null), 2);
  }
}
