/*
 * Base for coroutine lambda bodies: it reports a fixed arity of two and takes its context from the
 * caller's completion.
 */
package app.coroutine.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class LambdaContinuation extends ManagedContinuation
    implements FunctionBase<Object> {
  @Override
  public final int getArity() {
    return this.arity;
  }

  public final int arity;

  public LambdaContinuation(@Nullable Continuation completion) {
    super(completion, completion != null ? completion.getContext() : null);
    this.arity = 2;
  }

  @Override
  @NonNull
  public final String toString() {
    // Without a completion the object is a bare lambda, so it prints through Kotlin's lambda
    // rendering; otherwise it prints like any continuation.
    return this.getCompletion() == null ? Reflection.renderLambdaToString((FunctionBase)this) :
      super.toString();
  }
}
