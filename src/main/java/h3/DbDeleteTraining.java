/*
 * A DbDeleteRequest subtype for trainings; it adds nothing to its fields.
 */
package h3;

import kotlin.jvm.functions.Function1;

/** Deletes the training with the given id. */
public final class DbDeleteTraining extends DbDeleteRequest {
    public DbDeleteTraining(int id, boolean async, Function1 callback) {
        super(id, async, callback);
    }
}
