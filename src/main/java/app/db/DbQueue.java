/*
 * Holds a process-wide unbounded deque of pending database requests. Enqueuer wraps each operation
 * and its callback into a request object and appends it at the tail, so requests queue in call
 * order.
 */
package app.db;

import h3.DbInsertTraining;
import h3.DbUpdateTraining;

import app.notification.input.DbOperation;

import kotlin.jvm.functions.Function2;

import java.util.concurrent.LinkedBlockingDeque;

public final class DbQueue {
    /**
     * Created in the static initializer, so it exists before any Enqueuer method adds to it; being
     * unbounded, add does not fail for lack of capacity.
     */
    public static final LinkedBlockingDeque<Object> queue;
    public static Thread initThread;
    public static TrainingDbHelper trainingDb;
    public static NotifyDbHelper notifyDb;

    public static final class Enqueuer {
        public static void enqueue(DbOperation dbOperation, Function2 function2) {
            TrainingDbHelper helper = DbQueue.trainingDb;
            Object dbRequest = new DbInsertTraining(dbOperation, true, function2);
            DbQueue.queue.add(dbRequest);
        }

        public static void enqueueWithId(int i, DbOperation dbOperation, Function2 function2) {
            TrainingDbHelper helper = DbQueue.trainingDb;
            // Same as enqueue, but the request also carries the given id.
            Object idDbRequest = new DbUpdateTraining(i, dbOperation, true, function2);
            DbQueue.queue.add(idDbRequest);
        }
    }

    static {
        new Enqueuer();
        queue = new LinkedBlockingDeque<>();
    }
}
