/*
 * Coroutine body that consumes every purchase of one inventory product. If the product has no
 * purchases, it reports true at once. Otherwise it waits on the shared controller with whenReady.
 * PurchaseConsumeCallback then passes a copy of the purchase list to
 * BillingControl.removeAllPurchases, which consumes the purchases one by one and reports the
 * outcome to onRemoved.
 */
package billing;

import androidx.activity.m_2;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;

@DebugMetadata(
    c = "com.velbetra.burnittimer.billing.BillingControl$removeAllPurchases$1$1",
    f = "BillingControl.kt",
    l = {},
    m = "invokeSuspend")
public final class RemoveAllPurchasesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda
    implements Function2<Object, Object, Object> {
  public final Inventory.Product purchase;
  public final Function1<Boolean, Unit> onRemoved;

  public RemoveAllPurchasesCoroutine(
      final Inventory.Product purchase,
      final Function1<? super Boolean, Unit> onRemoved,
      final kotlin.coroutines.Continuation<? super RemoveAllPurchasesCoroutine> completion) {
    // The arity 2 matches Function2, which takes the scope and the continuation.
    super(2, (kotlin.coroutines.Continuation) completion);
    this.purchase = purchase;
    this.onRemoved = (Function1<Boolean, Unit>) onRemoved;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object value, final kotlin.coroutines.Continuation completion) {
    // The value argument is ignored; the product and callback are carried into a fresh instance
    // bound to the completion.
    return new RemoveAllPurchasesCoroutine(purchase, onRemoved, completion);
  }

  @Override
  public final Object invoke(final Object coroutineScope, final Object continuation) {
    RemoveAllPurchasesCoroutine coroutine = (RemoveAllPurchasesCoroutine) create(null, (kotlin.coroutines.Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    // Unit is a successful resume value, so the body runs rather than throwing.
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(final Object value) {
    kotlin.ResultKt.throwOnFailure(value);
    // In the empty case the controller is never touched, and true is reported on this coroutine's
    // dispatcher, which is the main one when ProductsUpdateListener launches it.
    if (purchase.getPurchases().size() == 0) {
      onRemoved.invoke(Boolean.TRUE);
    } else {
      // The first read here may create the Billing client and start the controller.
      Checkout controller = (Checkout) BillingControl.controllerLazy.getValue();
      // whenReady calls onReady once billing is available, so no consume is sent before that.
      controller.whenReady(new PurchaseConsumeCallback(purchase, onRemoved));
    }
    return Unit.INSTANCE;
  }

  // Adapts a whenReady callback into the consume loop, carrying the product and outcome callback
  // until BillingRequests is available.
  public static final class PurchaseConsumeCallback extends Checkout.EmptyListener {
    public final Inventory.Product purchase;
    public final Function1<Boolean, Unit> onRemoved;

    public PurchaseConsumeCallback(
        Inventory.Product purchase,
        Function1<? super Boolean, Unit> onRemoved) {
      this.purchase = purchase;
      this.onRemoved = (Function1<Boolean, Unit>) onRemoved;
    }

    @Override
    public final void onReady(org.solovyev.android.checkout.BillingRequests requests) {
      // The copy is needed because removeAllPurchases removes from its list, so the product's
      // purchases stay intact; the same requests consume each purchase in turn.
      BillingControl.removeAllPurchases(
          new ArrayList<>(purchase.getPurchases()),
          requests,
          onRemoved);
    }
  }
}
