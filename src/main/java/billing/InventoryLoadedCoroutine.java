/*
 * A one-shot coroutine body that runs the captured onLoaded callback on whatever dispatcher it was
 * launched with. It has no suspension points. invoke therefore makes a new instance tied to the
 * continuation, runs invokeSuspend once with Unit, and returns Unit.
 */
package billing;

import androidx.activity.m_2;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
    c = "com.velbetra.burnittimer.billing.BillingControl$loadInventory$1$2",
    f = "BillingControl.kt",
    l = {},
    m = "invokeSuspend")
public final class InventoryLoadedCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda
    implements Function2<Object, Object, Object> {
  public final Function0<Unit> onLoaded;

  public InventoryLoadedCoroutine(
      final Function0<Unit> onLoaded,
      final kotlin.coroutines.Continuation<? super InventoryLoadedCoroutine> completion) {
    // The arity 2 matches Function2: the scope and the continuation that launch passes to invoke.
    super(2, (kotlin.coroutines.Continuation) completion);
    this.onLoaded = onLoaded;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object value, final kotlin.coroutines.Continuation completion) {
    // The incoming value is ignored, and the same onLoaded callback is shared with the copy.
    return new InventoryLoadedCoroutine(onLoaded, completion);
  }

  @Override
  public final Object invoke(final Object coroutineScope, final Object continuation) {
    InventoryLoadedCoroutine coroutine = (InventoryLoadedCoroutine) create(null, (kotlin.coroutines.Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(final Object value) {
    // Rethrows if the resume value is a failed Result; with Unit it passes and onLoaded runs.
    kotlin.ResultKt.throwOnFailure(value);
    onLoaded.invoke();
    return Unit.INSTANCE;
  }
}
