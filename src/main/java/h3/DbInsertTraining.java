/*
 * Holds an insert request: the operation to run, an async flag and a two-argument callback, with
 * the last two passed to DbResultRequest.
 */
package h3;

import app.notification.input.DbOperation;
import app.notification.output.Training;

import kotlin.jvm.functions.Function2;

/** Inserts a new training. */
public final class DbInsertTraining extends DbResultRequest<Training> {
    /**
     * The operation describing the insert, kept as given.
     */
    public final DbOperation operation;

    public DbInsertTraining(DbOperation operation, boolean async, Function2 callback) {
        super(async, callback);
        this.operation = operation;
    }
}
