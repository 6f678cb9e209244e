/*
 * A coroutine body that calls a delete request's callback with a stored boolean. invoke builds a
 * fresh instance through create, then runs invokeSuspend with Unit, which rethrows a failed result
 * before it calls the callback.
 */
package h3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Hands the result of a delete request to its callback, on the dispatcher it is launched on. */
public class DbDeleteCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    private final DbDeleteRequest task;
    private final boolean result;

    public DbDeleteCallback(DbDeleteRequest task, boolean result, Continuation continuation) {
        super(2, continuation);
        this.task = task;
        this.result = result;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the task and result into a new instance bound to the given continuation, so each
        // launch runs on its own object.
        return new DbDeleteCallback(task, result, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DbDeleteCallback) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // If the value passed in is a failed Result, its exception is thrown and the callback is
        // not run.
        ResultKt.throwOnFailure(value);
        task.callback.invoke(result);
        return Unit.INSTANCE;
    }
}
