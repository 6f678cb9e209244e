/*
 * A one-shot coroutine body that calls onConsumed with true, launched by
 * BillingControl.removeAllPurchases on the main dispatcher once the purchase list is empty. invoke
 * builds a fresh copy bound to the given continuation and runs its body straight away, because the
 * body never suspends.
 */
package billing;

import androidx.activity.m_2;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
    c = "com.velbetra.burnittimer.billing.BillingControl$consumePurchase$1",
    f = "BillingControl.kt",
    l = {},
    m = "invokeSuspend")
public final class ConsumePurchaseCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
  public final Function1<Boolean, Unit> onConsumed;

  public ConsumePurchaseCoroutine(
      final Function1<? super Boolean, Unit> onConsumed,
      final kotlin.coroutines.Continuation<? super ConsumePurchaseCoroutine> completion) {
    // The arity 2 matches Function2, which takes the coroutine scope and the continuation.
    super(2, (kotlin.coroutines.Continuation) completion);
    this.onConsumed = (Function1<Boolean, Unit>) onConsumed;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object value, final kotlin.coroutines.Continuation completion) {
    // The value argument is ignored; only the captured callback is carried into the new instance.
    return new ConsumePurchaseCoroutine(onConsumed, completion);
  }

  @Override
  public final Object invoke(final Object coroutineScope, final Object continuation) {
    ConsumePurchaseCoroutine coroutine = (ConsumePurchaseCoroutine) create(null, (kotlin.coroutines.Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    // Unit is passed as a successful resume value, so throwOnFailure inside invokeSuspend does not
    // throw.
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(final Object value) {
    // Rethrows if the value is a failed Result; otherwise the callback runs.
    kotlin.ResultKt.throwOnFailure(value);
    onConsumed.invoke(Boolean.TRUE);
    return Unit.INSTANCE;
  }
}
