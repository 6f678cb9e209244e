package app.db;

import androidx.activity.m_2;

import app.coroutine.internal.e;
import app.coroutine.internal.g_2;

import h4.p_2;

@e(c = "com.velbetra.burnittimer.db.DB$Companion$init$1$1", f = "DB.kt", l = {}, m = "invokeSuspend")
public final class DbInitAction extends g_2 implements p_2 {
    public final h4.a_2<z3.g_2> action;

    public DbInitAction(h4.a_2<z3.g_2> action, b4.d_2<? super DbInitAction> continuation) {
        super(continuation);
        this.action = action;
    }

    @Override
    public final b4.d_2 a(b4.d_2 continuation) {
        return new DbInitAction(action, continuation);
    }

    @Override
    public final Object e(Object scope, Object continuation) {
        // Each call builds a fresh instance bound to the given continuation and runs it at once
        // with the unit value.
        DbInitAction created = (DbInitAction) a((b4.d_2) continuation);
        z3.g_2 unit = z3.g_2.a;
        created.h(unit);
        return unit;
    }

    @Override
    public final Object h(Object result) {
        m_2.C(result);
        // Runs the action once without suspending, so the result is always the unit value.
        action.a();
        return z3.g_2.a;
    }
}
