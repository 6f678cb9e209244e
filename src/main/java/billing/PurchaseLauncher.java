package billing;

import com.velbetra.burnittimer.activities.PurchaseResultCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.solovyev.android.checkout.PurchaseFlow;
import org.solovyev.android.checkout.PurchaseRequest;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.RequestListener;
import org.solovyev.android.checkout.UiCheckout;

/**
 * Launches the purchase of one product, and the result reaches onResult through
 * SubscriptionCheckCallback.
 */
public final class PurchaseLauncher extends Checkout.b_2 {
  public final ProductType product;
  public final org.solovyev.android.checkout.ActivityCheckout purchaseFlow;
  public final Function1<Boolean, Unit> onResult;

  public PurchaseLauncher(
      ProductType product,
      org.solovyev.android.checkout.ActivityCheckout purchaseFlow,
      PurchaseResultCallback listener
  ) {
    this.product = product;
    this.purchaseFlow = purchaseFlow;
    this.onResult = listener;
  }

  @Override
  public final void b(org.solovyev.android.checkout.Billing.j_2 requests) {
    String sku = product.sku;
    SubscriptionCheckCallback listener = new SubscriptionCheckCallback(onResult);
    // Only one flow can hold request code 9867 at a time, so a second launch while one is
    // registered throws.
    if (purchaseFlow.f.get(9867) != null) {
      throw new IllegalArgumentException("Purchase flow associated with requestCode=9867 already exists");
    }
    RequestListener flowListener = new UiCheckout.a_2(purchaseFlow, listener);
    org.solovyev.android.checkout.Billing billing = purchaseFlow.b;
    RequestListener wrappedListener = billing.d.a != null ? new u4.f_2(billing, flowListener) : flowListener;
    PurchaseFlow flow = new PurchaseFlow(purchaseFlow.h, wrappedListener, billing.c.b);
    purchaseFlow.f.append(9867, flow);
    requests.this$0.g(new PurchaseRequest(sku), requests.a(flow), requests.a);
  }
}
