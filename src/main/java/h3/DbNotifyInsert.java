/*
 * A DbResultRequest carrying the NotificationDataInput to insert. Through complete, the callback
 * gets the success flag and a NotificationDataOutput, on the main thread when async.
 */
package h3;

import app.notification.input.NotificationDataInput;
import app.notification.output.NotificationDataOutput;

import kotlin.jvm.functions.Function2;

/** Inserts a new reminder. */
public final class DbNotifyInsert extends DbResultRequest<NotificationDataOutput> {
    public final NotificationDataInput input;

    public DbNotifyInsert(NotificationDataInput input, boolean async, Function2 callback) {
        super(async, callback);
        this.input = input;
    }
}
