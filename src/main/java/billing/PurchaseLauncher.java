package billing;

import com.velbetra.burnittimer.activities.PurchaseResultCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import u4.h0_2;
import u4.i0_2;
import u4.n_2;
import u4.o0_2;
import u4.u0;

/**
 * Launches the purchase of one product, and the result reaches onResult through
 * SubscriptionCheckCallback.
 */
public final class PurchaseLauncher extends n_2.b_2 {
  public final ProductType product;
  public final u4.a_2 purchaseFlow;
  public final Function1<Boolean, Unit> onResult;

  public PurchaseLauncher(
      ProductType product,
      u4.a_2 purchaseFlow,
      PurchaseResultCallback listener
  ) {
    this.product = product;
    this.purchaseFlow = purchaseFlow;
    this.onResult = listener;
  }

  @Override
  public final void b(u4.e.j_2 requests) {
    String sku = product.sku;
    SubscriptionCheckCallback listener = new SubscriptionCheckCallback(onResult);
    // Only one flow can hold request code 9867 at a time, so a second launch while one is
    // registered throws.
    if (purchaseFlow.f.get(9867) != null) {
      throw new IllegalArgumentException("Purchase flow associated with requestCode=9867 already exists");
    }
    o0_2 flowListener = new u0.a_2(purchaseFlow, listener);
    u4.e billing = purchaseFlow.b;
    o0_2 wrappedListener = billing.d.a != null ? new u4.f_2(billing, flowListener) : flowListener;
    h0_2 flow = new h0_2(purchaseFlow.h, wrappedListener, billing.c.b);
    purchaseFlow.f.append(9867, flow);
    requests.this$0.g(new i0_2(sku), requests.a(flow), requests.a);
  }
}
