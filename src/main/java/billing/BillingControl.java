package billing;

import android.content.Context;

import androidx.activity.m_2;

import com.velbetra.burnittimer.App;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import listeners.InventoryLoadedListener;

import kotlinx.coroutines.GlobalScope;

import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.CheckoutInventory;
import org.solovyev.android.checkout.ConsumePurchaseRequest;
import org.solovyev.android.checkout.FallingBackInventory;
import org.solovyev.android.checkout.Inventory;

public final class BillingControl {

  /**
   * InventoryFactory reads controllerLazy, and ControllerFactory reads clientLazy, so the three
   * values depend on each other in that order.
   */
  public static final z3.d_2 clientLazy =
      new z3.d_2<>(ClientFactory.INSTANCE);
  public static final z3.d_2 controllerLazy =
      new z3.d_2<>(ControllerFactory.INSTANCE);
  public static final z3.d_2 inventoryLazy =
      new z3.d_2<>(InventoryFactory.INSTANCE);

  /**
   * Calls cancel on the current inventory before asking again for every ProductTypes.a group and the PRO
   * SKUs.
   */
  public static void loadInventory(Function0 onLoaded) {
    ((Inventory) inventoryLazy.a()).cancel();

    Inventory.d_2 request = new Inventory.d_2();
    request.b.addAll(ProductTypes.a);
    request.a(new ArrayList<>(ProductGroup.PRO.skus));

    ((Inventory) inventoryLazy.a()).a(request, new InventoryLoadedListener(onLoaded));
  }

  /** Consumes the purchases one after another and reports the outcome to {@code onRemoved}. */
  public static final void removeAllPurchases(
      ArrayList purchases,
      org.solovyev.android.checkout.BillingRequests listener,
      Function1 onRemoved) {
    // Ends the chain: an empty list, whether at the start or after the last consume, reports true.
    if (purchases.size() == 0) {
      kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ConsumePurchaseCoroutine(onRemoved, null));

    } else {
      // remove(0) shrinks the caller's list, and ConsumeNextPurchase then reuses that same list
      // for the next token.
      String token = ((Purchase) purchases.remove(0)).d;
      ConsumeNextPurchase callback = new ConsumeNextPurchase(purchases, listener, onRemoved);
      // Throws ClassCastException unless listener is a org.solovyev.android.checkout.Billing.j_2.
      org.solovyev.android.checkout.Billing.j_2 requests = (org.solovyev.android.checkout.Billing.j_2) listener;
      requests.this$0.g(new ConsumePurchaseRequest(token), requests.a(callback), requests.a);
    }
  }

  public static final class ClientFactory extends Lambda implements Function0 {
    public static final ClientFactory INSTANCE = new ClientFactory();

    public ClientFactory() {
      super(0);
    }

    @Override
    public final Object invoke() {
      Context applicationContext = App.Companion.getInstance().getApplicationContext();
      return new org.solovyev.android.checkout.Billing(applicationContext, new NoOpBillingListener());
    }
  }

  public static final class ControllerFactory extends Lambda implements Function0 {
    public static final ControllerFactory INSTANCE = new ControllerFactory();

    public ControllerFactory() {
      super(0);
    }

    @Override
    public final Object invoke() {
      org.solovyev.android.checkout.Billing billing = (org.solovyev.android.checkout.Billing) clientLazy.a();
      Checkout controller = new Checkout(null, billing);
      controller.a();
      return controller;
    }
  }

  public static final class InventoryFactory extends Lambda implements Function0 {
    public static final InventoryFactory INSTANCE = new InventoryFactory();

    public InventoryFactory() {
      super(0);
    }

    @Override
    public final Object invoke() {
      Checkout controller = (Checkout) controllerLazy.a();
      // Takes and releases controller.c only to wait for any current holder; no work runs inside.
      synchronized (controller.c) {}
      Inventory inventory = controller.b.c.b(controller, controller.d);
      return inventory == null
          ? new CheckoutInventory(controller)
          : new FallingBackInventory(controller, inventory);
    }
  }
}
