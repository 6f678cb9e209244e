package billing;

import androidx.activity.m_2;

import app.settings2.PurchaseRestoreCallback;

import kotlin.jvm.functions.Function1;

import app.scheduling.o0_2;

import u4.e0_2;
import u4.x_2;

/**
 * Handles a product load by passing the loaded "inapp" entry and the listener to
 * RemoveAllPurchasesCoroutine.
 */
public final class ProductsUpdateListener implements x_2.a_2 {
  public final Function1 listener;

  public ProductsUpdateListener(PurchaseRestoreCallback listener) {
    this.listener = listener;
  }

  @Override
  public final void a(x_2.c_2 products) {
    e0_2.a.contains("inapp");
    x_2.b_2 product = (x_2.b_2) products.b.get("inapp");
    // Removes every in-app purchase of the loaded products on a coroutine
    m_2.u(o0_2.b, s4.k_2.a, new RemoveAllPurchasesCoroutine(
        product,
        listener,
        null), 2);
  }
}
