package billing;

import androidx.activity.m_2;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import u4.n_2;
import u4.x_2;

/**
 * Consumes every purchase in purchase.c, or reports true at once when there are none.
 */
@DebugMetadata(
    c = "com.velbetra.burnittimer.billing.BillingControl$removeAllPurchases$1$1",
    f = "BillingControl.kt",
    l = {},
    m = "invokeSuspend")
public final class RemoveAllPurchasesCoroutine extends d4.g_2
    implements Function2 {
  public final x_2.b_2 purchase;
  public final Function1<Boolean, Unit> onRemoved;

  public RemoveAllPurchasesCoroutine(
      final x_2.b_2 purchase,
      final Function1<? super Boolean, Unit> onRemoved,
      final b4.d_2<? super RemoveAllPurchasesCoroutine> completion) {
    super(completion);
    this.purchase = purchase;
    this.onRemoved = (Function1<Boolean, Unit>) onRemoved;
  }

  @Override
  public final b4.d_2 a(final b4.d_2 completion) {
    return new RemoveAllPurchasesCoroutine(purchase, onRemoved, completion);
  }

  @Override
  public final Object invoke(final Object coroutineScope, final Object continuation) {
    RemoveAllPurchasesCoroutine coroutine = (RemoveAllPurchasesCoroutine) a((b4.d_2) continuation);
    Unit unit = Unit.INSTANCE;
    coroutine.h(unit);
    return unit;
  }

  @Override
  public final Object h(final Object value) {
    m_2.C(value);
    // With nothing to consume, onRemoved gets true and the controller is never touched.
    if (Collections.unmodifiableList(purchase.c).size() == 0) {
      onRemoved.invoke(Boolean.TRUE);
    } else {
      n_2 controller = (n_2) BillingControl.controllerLazy.a();
      // PurchaseConsumeCallback.b starts the consumption with the requests object it receives.
      controller.b(new PurchaseConsumeCallback(purchase, onRemoved));
    }
    return Unit.INSTANCE;
  }

  public static final class PurchaseConsumeCallback extends n_2.b_2 {
    public final x_2.b_2 purchase;
    public final Function1<Boolean, Unit> onRemoved;

    public PurchaseConsumeCallback(
        x_2.b_2 purchase,
        Function1<? super Boolean, Unit> onRemoved) {
      this.purchase = purchase;
      this.onRemoved = (Function1<Boolean, Unit>) onRemoved;
    }

    @Override
    public final void b(u4.e.j_2 requests) {
      // The copy is needed because removeAllPurchases removes from its list, so purchase.c stays
      // intact; requests also becomes the u4.e.j_2 that removeAllPurchases casts back.
      BillingControl.removeAllPurchases(
          new ArrayList<>(Collections.unmodifiableList(purchase.c)),
          requests,
          onRemoved);
    }
  }
}
