/*
 * Its shared instance marks a SynchronizedLazy value not yet computed.
 */
package app.util;

public final class UninitializedValue {
    public static final UninitializedValue UNINITIALIZED = new UninitializedValue();

    public UninitializedValue() {
    }

    public UninitializedValue(int i) {
    }
}
