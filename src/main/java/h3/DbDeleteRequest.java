/*
 * Holds what a delete needs: the row id, whether to run it asynchronously, and the callback.
 */
package h3;

import kotlin.jvm.functions.Function1;

/** Deletes the row with the given id; the callback gets TRUE. */
public class DbDeleteRequest {
    public final int id;
    /**
     * Only stored here; nothing in this class reads it.
     */
    public final boolean async;
    public final Function1 callback;

    public DbDeleteRequest(int id, boolean async, Function1 callback) {
        this.id = id;
        this.async = async;
        this.callback = callback;
    }
}
