/*
 * A DbDeleteCallback that takes a DbDeleteTraining and otherwise behaves the same.
 */
package h3;

import kotlin.coroutines.Continuation;

/** Hands the result of a DbDeleteTraining to its callback. */
public final class DbDeleteTrainingCallback extends DbDeleteCallback {
    public DbDeleteTrainingCallback(DbDeleteTraining task, boolean result, Continuation continuation) {
        super(task, result, continuation);
    }
}
