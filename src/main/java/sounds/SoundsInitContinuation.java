/*
 * Coroutine body that loads every entry of Sounds.items into Sounds.pool and stores each returned
 * id in Sounds.streamIds at the same index, which is what play and playForced later look up. It
 * has no suspension points, so a single invokeSuspend call does all the loading.
 */
package sounds;

import android.content.Context;

import androidx.activity.m_2;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

@DebugMetadata(f = "Sounds.kt", l = {}, m = "invokeSuspend", c = "com.velbetra.burnittimer.core.Sounds$init$1")
public final class SoundsInitContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public SoundsInitContinuation(Context context, Continuation<? super SoundsInitContinuation> continuation) {
        // Arity 2 matches the two-argument invoke.
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SoundsInitContinuation(context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance through create, keeping the same context.
        SoundsInitContinuation soundsInitContinuation = (SoundsInitContinuation) create(null, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        soundsInitContinuation.invokeSuspend(unit);
        return unit;
    }

    // Loads every sound into the pool and stores the returned ids.
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        int i2 = 0;
        int length = Sounds.items.length;
        while (i2 < length) {
            Sounds.streamIds[i2] = Sounds.pool.load(context, Sounds.items[i2].res, 10);
            i2++;
        }
        return Unit.INSTANCE;
    }
}
