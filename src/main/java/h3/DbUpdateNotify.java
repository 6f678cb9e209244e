/*
 * A DbResultRequest naming the reminder by id and carrying its new NotificationDataInput. The
 * resulting NotificationDataOutput comes back through complete, on the main thread when async.
 */
package h3;

import app.notification.input.NotificationDataInput;
import app.notification.output.NotificationDataOutput;

import kotlin.jvm.functions.Function2;

/** Updates the time and days of the reminder with the given id. */
public final class DbUpdateNotify extends DbResultRequest<NotificationDataOutput> {
    public final int id;
    public final NotificationDataInput input;

    public DbUpdateNotify(int id, NotificationDataInput input, boolean async, Function2 callback) {
        super(async, callback);
        this.id = id;
        this.input = input;
    }
}
