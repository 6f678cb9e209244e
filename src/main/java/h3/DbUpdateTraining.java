/*
 * A DbResultRequest pairing a training id with the DbOperation to apply. complete returns the
 * resulting Training to the callback, on the main thread when async.
 */
package h3;

import app.notification.input.DbOperation;
import app.notification.output.Training;

import kotlin.jvm.functions.Function2;

/** Updates the training with the given id. */
public final class DbUpdateTraining extends DbResultRequest<Training> {
    public final int id;
    public final DbOperation operation;

    public DbUpdateTraining(int id, DbOperation operation, boolean async, Function2 callback) {
        super(async, callback);
        this.id = id;
        this.operation = operation;
    }
}
