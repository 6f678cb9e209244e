/*
 * Checkout listener that starts an in-app purchase as soon as billing is ready. onReady creates a
 * one-shot purchase flow on the activity's checkout and requests the product's SKU.
 * SubscriptionCheckCallback then turns the flow's result into a boolean for onResult.
 */
package billing;

import com.velbetra.burnittimer.activities.PurchaseResultCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.solovyev.android.checkout.PurchaseFlow;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.RequestListener;
import org.solovyev.android.checkout.UiCheckout;

public final class PurchaseLauncher extends Checkout.EmptyListener {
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
    // Compiles only because PurchaseResultCallback is a Function1 of Boolean, and it receives the
    // final true or false.
    this.onResult = listener;
  }

  @Override
  public final void onReady(org.solovyev.android.checkout.BillingRequests requests) {
    String sku = product.sku;
    SubscriptionCheckCallback listener = new SubscriptionCheckCallback(onResult);
    // A one-shot flow handles a single result; 9867 is the request code given to the flow.
    PurchaseFlow flow = purchaseFlow.createOneShotPurchaseFlow(9867, listener);
    // The purchase is requested as IN_APP with no developer payload (null).
    requests.purchase(ProductTypes.IN_APP, sku, null, flow);
  }
}
