package billing;

import android.content.Context;

import androidx.activity.m_2;

import com.velbetra.burnittimer.App;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import listeners.InventoryLoadedListener;

import app.scheduling.o0_2;

import u4.e0_2;
import u4.f0_2;
import u4.n_2;
import u4.q_2;
import u4.s_2;
import u4.u_2;
import u4.x_2;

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
   * Calls cancel on the current inventory before asking again for every e0_2.a group and the PRO
   * SKUs.
   */
  public static void loadInventory(Function0 onLoaded) {
    ((x_2) inventoryLazy.a()).cancel();

    x_2.d_2 request = new x_2.d_2();
    request.b.addAll(e0_2.a);
    request.a(new ArrayList<>(ProductGroup.PRO.skus));

    ((x_2) inventoryLazy.a()).a(request, new InventoryLoadedListener(onLoaded));
  }

  /** Consumes the purchases one after another and reports the outcome to {@code onRemoved}. */
  public static final void removeAllPurchases(
      ArrayList purchases,
      u4.h_2 listener,
      Function1 onRemoved) {
    // Ends the chain: an empty list, whether at the start or after the last consume, reports true.
    if (purchases.size() == 0) {
      m_2.u(o0_2.b, s4.k_2.a, new ConsumePurchaseCoroutine(onRemoved, null), 2);

    } else {
      // remove(0) shrinks the caller's list, and ConsumeNextPurchase then reuses that same list
      // for the next token.
      String token = ((f0_2) purchases.remove(0)).d;
      ConsumeNextPurchase callback = new ConsumeNextPurchase(purchases, listener, onRemoved);
      // Throws ClassCastException unless listener is a u4.e.j_2.
      u4.e.j_2 requests = (u4.e.j_2) listener;
      requests.this$0.g(new s_2(token), requests.a(callback), requests.a);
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
      return new u4.e(applicationContext, new NoOpBillingListener());
    }
  }

  public static final class ControllerFactory extends Lambda implements Function0 {
    public static final ControllerFactory INSTANCE = new ControllerFactory();

    public ControllerFactory() {
      super(0);
    }

    @Override
    public final Object invoke() {
      u4.e billing = (u4.e) clientLazy.a();
      n_2 controller = new n_2(null, billing);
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
      n_2 controller = (n_2) controllerLazy.a();
      // Takes and releases controller.c only to wait for any current holder; no work runs inside.
      synchronized (controller.c) {}
      x_2 inventory = controller.b.c.b(controller, controller.d);
      return inventory == null
          ? new q_2(controller)
          : new u_2(controller, inventory);
    }
  }
}
