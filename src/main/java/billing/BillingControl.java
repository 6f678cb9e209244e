/*
 * Keeps the app's billing objects as lazily built, app-wide singletons and offers two entry
 * points: reloading the inventory and consuming a list of purchases. Reading inventoryLazy first
 * builds the controller, which in turn first builds the Billing client, so a single access sets up
 * the whole chain. removeAllPurchases loops through ConsumeNextPurchase: each successful consume
 * calls it again with the shortened list until the list is empty, then ConsumePurchaseCoroutine
 * reports true on the main dispatcher. A consume error ends the chain with false.
 */
package billing;

import android.content.Context;

import androidx.activity.m_2;

import com.velbetra.burnittimer.App;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import listeners.InventoryLoadedListener;

import kotlinx.coroutines.GlobalScope;

import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;

public final class BillingControl {

  /**
   * InventoryFactory reads controllerLazy, and ControllerFactory reads client, so the three
   * values depend on each other in that order.
   */
  public static final Lazy client =
      LazyKt.lazy(ClientFactory.INSTANCE);
  /**
   * Built and started only once, on first access; RemoveAllPurchasesCoroutine waits on this same
   * instance through whenReady.
   */
  public static final Lazy controllerLazy =
      LazyKt.lazy(ControllerFactory.INSTANCE);
  /**
   * loadInventory cancels and reloads this one shared inventory rather than creating a new one
   * each time.
   */
  public static final Lazy inventoryLazy =
      LazyKt.lazy(InventoryFactory.INSTANCE);

  /**
   * Calls cancel on the current inventory before asking again for every product type's purchases and the PRO
   * SKUs.
   */
  public static void loadInventory(Function0 onLoaded) {
    ((Inventory) inventoryLazy.getValue()).cancel();

    // A fresh request is built on each call, so earlier requests never add to this one.
    Inventory.Request request = Inventory.Request.create();
    request.loadAllPurchases();
    // The SKUs are copied into a new list, so ProductGroup.PRO.skus is handed to the request only
    // as a copy.
    request.loadSkus(ProductTypes.IN_APP, new ArrayList<>(ProductGroup.PRO.skus));

    ((Inventory) inventoryLazy.getValue()).load(request, new InventoryLoadedListener(onLoaded));
  }

  /** Consumes the purchases one after another and reports the outcome to {@code onRemoved}. */
  public static final void removeAllPurchases(
      ArrayList purchases,
      org.solovyev.android.checkout.BillingRequests listener,
      Function1 onRemoved) {
    // This is the end of the consume loop, and it is also reached at once when the caller passes
    // an empty list. With two purchases: consume the first, success, consume the second, success,
    // empty, report true. If the second consume fails, false is reported and that purchase stays
    // in the list.
    if (purchases.size() == 0) {
      // Launching on the main dispatcher means onRemoved runs on the main thread, whichever thread
      // the billing callback came in on.
      kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ConsumePurchaseCoroutine(onRemoved, null));

    } else {
      // remove(0) shrinks the caller's own list; ConsumeNextPurchase holds that same list, so each
      // step sees one purchase fewer.
      String token = ((Purchase) purchases.remove(0)).token;
      ConsumeNextPurchase callback = new ConsumeNextPurchase(purchases, listener, onRemoved);
      // The same BillingRequests object is passed along, so every consume in the chain goes
      // through it.
      listener.consume(token, callback);
    }
  }

  public static final class ClientFactory extends Lambda implements Function0 {
    public static final ClientFactory INSTANCE = new ClientFactory();

    /**
     * The arity 0 matches Function0, the type LazyKt.lazy expects.
     */
    public ClientFactory() {
      super(0);
    }

    @Override
    public final Object invoke() {
      // App.instance must already be set before the first access to client, or this throws.
      Context applicationContext = App.instance.getApplicationContext();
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
      org.solovyev.android.checkout.Billing billing = (org.solovyev.android.checkout.Billing) client.getValue();
      Checkout controller = Checkout.forApplication(billing);
      // start() runs once, at creation; later callers reach it through controllerLazy.
      controller.start();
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
      Checkout controller = (Checkout) controllerLazy.getValue();
      return controller.makeInventory();
    }
  }
}
