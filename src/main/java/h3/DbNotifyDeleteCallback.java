/*
 * A DbDeleteCallback whose constructor accepts only a DbNotifyDelete task; all behaviour comes
 * from DbDeleteCallback.
 */
package h3;

import kotlin.coroutines.Continuation;

/** Hands the result of a DbNotifyDelete to its callback. */
public final class DbNotifyDeleteCallback extends DbDeleteCallback {
    public DbNotifyDeleteCallback(DbNotifyDelete task, boolean result, Continuation continuation) {
        super(task, result, continuation);
    }
}
