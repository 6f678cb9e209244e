/*
 * Subclasses add the request's data, and the worker ends each one through complete, which hands
 * (success, result) to the callback and is skipped when the callback is null. Async requests post
 * that call to the main looper, so it runs later, never inside complete.
 */
package h3;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function2;

/**
 * A DB worker request whose result goes to a callback(success, value), on the main thread when
 * async.
 */
public abstract class DbResultRequest<T> {
    public final boolean async;
    public final Function2 callback;

    protected DbResultRequest(boolean async, Function2 callback) {
        this.async = async;
        this.callback = callback;
    }

    public final void complete(boolean success, T result) {
        if (callback == null) return;
        if (async) {
            new Handler(Looper.getMainLooper()).post(() -> callback.invoke(success, result));
        } else {
            callback.invoke(success, result);
        }
    }
}
