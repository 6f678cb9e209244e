/*
 * Wraps a no-argument action as a two-argument coroutine body. create binds a fresh copy with the
 * same action to a given continuation. invoke builds that copy and runs it at once. invokeSuspend
 * checks the incoming result and then calls the action.
 */
package app.db;

import androidx.activity.m_2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.velbetra.burnittimer.db.DB$Companion$init$1$1", f = "DB.kt", l = {}, m = "invokeSuspend")
public final class DbInitAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> action;

    public DbInitAction(kotlin.jvm.functions.Function0<kotlin.Unit> action, kotlin.coroutines.Continuation<? super DbInitAction> continuation) {
        // Arity 2 matches the Function2 interface this body is called through.
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.action = action;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new DbInitAction(action, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is ignored; the action runs synchronously on the calling thread and
        // Unit is returned.
        DbInitAction created = (DbInitAction) create(null, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here before the action runs.
        kotlin.ResultKt.throwOnFailure(result);
        action.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
