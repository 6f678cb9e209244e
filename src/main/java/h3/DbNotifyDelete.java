/*
 * A DbDeleteRequest subtype for reminders; it adds nothing to its fields.
 */
package h3;

import kotlin.jvm.functions.Function1;

/** Deletes the reminder with the given id. */
public final class DbNotifyDelete extends DbDeleteRequest {
    public DbNotifyDelete(int id, boolean async, Function1 callback) {
        super(id, async, callback);
    }
}
