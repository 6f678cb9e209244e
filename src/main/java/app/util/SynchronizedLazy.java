/*
 * Computes a value once, on the first getValue call, and caches it. After the value is set, a
 * volatile read returns it without locking. Otherwise the lock, which is the instance itself, is
 * taken and the value checked again, so concurrent first callers run the initializer only once;
 * the initializer is then dropped.
 */
package app.util;

import kotlin.jvm.functions.Function0;

import java.io.Serializable;

public final class SynchronizedLazy<T> implements Serializable {
    public Function0<? extends T> initializer;
    public volatile Object value;
    public final Object lock;

    public final T getValue() {
        Object _v1 = this.value;

        if (_v1 != UninitializedValue.UNINITIALIZED) {
            return (T)_v1;
        } else {
            synchronized (lock) {
                _v1 = this.value;
                if (_v1 == UninitializedValue.UNINITIALIZED) {
                    Function0<? extends T> function = this.initializer;
                    _v1 = function.invoke();
                    this.value = _v1;
                    this.initializer = null;
                }

                return (T)_v1;
            }
        }
    }

    public SynchronizedLazy(Function0 initializer) {
        this.initializer = initializer;
        this.value = UninitializedValue.UNINITIALIZED;
        this.lock = this;
    }

    public final String toString() {
        // Prints the placeholder text instead of forcing initialization.
        boolean defInited = this.value != UninitializedValue.UNINITIALIZED;
        return defInited ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
