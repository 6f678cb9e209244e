/*
 * Continuation base that carries an optional coroutine context and a cached intercepted wrapper;
 * releaseIntercepted hands a distinct wrapper back to the context's interceptor, then sets the
 * field to the completed marker.
 */
package app.coroutine.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class ManagedContinuation extends BaseContinuationImpl {
  @Nullable public final CoroutineContext context;

  @Nullable public transient Continuation<Object> intercepted;

  /** Not meant to be used; always throws. */
  public ManagedContinuation() {
    super(null);
    throw null;
  }

  public ManagedContinuation(
    @Nullable Continuation<Object> completion,
    @Nullable CoroutineContext context
  ) {
    super(completion);
    this.context = context;
  }

  @Override
  @NonNull
  public final CoroutineContext getContext() {
    // Intrinsics.checkNotNull throws a NullPointerException here when the object was built with a
    // null context.
    CoroutineContext context = this.context;
    Intrinsics.checkNotNull(context);
    return context;
  }

  @Override
  public final void releaseIntercepted() {
    Continuation<Object> intercepted = this.intercepted;
    if (intercepted != null && intercepted != this) {
      CoroutineContext context = this.context;
      Intrinsics.checkNotNull(context);

      // A cached wrapper other than this object requires a ContinuationInterceptor in the context;
      // without one the null check below throws.
      CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
      Intrinsics.checkNotNull(element);

      ((ContinuationInterceptor)element).releaseInterceptedContinuation(intercepted);
    }

    // Runs even when nothing was released, so after this call the field holds neither null nor the
    // object itself.
    this.intercepted = (Continuation<Object>) CompletedContinuation.INSTANCE;
  }
}
