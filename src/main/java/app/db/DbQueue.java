package app.db;

import app.db.request.DbRequest;
import app.db.request.IdDbRequest;

import app.notification.input.DbOperation;

import h4.p_2;

import java.util.concurrent.LinkedBlockingDeque;

public final class DbQueue {
    /**
     * The queue has no capacity limit, so add() never blocks. It throws only after
     * Integer.MAX_VALUE requests are pending.
     */
    public static final LinkedBlockingDeque<Object> queue;
    public static Thread workerThread;
    public static TrainingDbHelper trainingDbHelper;
    public static NotifyDbHelper notifyDbHelper;

    public static final class Enqueuer {
        public static void enqueue(DbOperation dbOperation, p_2 function2) {
            TrainingDbHelper helper = DbQueue.trainingDbHelper;
            Object dbRequest = new DbRequest(dbOperation, true, function2);
            DbQueue.queue.add(dbRequest);
        }

        public static void enqueueWithId(int i, DbOperation dbOperation, p_2 function2) {
            TrainingDbHelper helper = DbQueue.trainingDbHelper;
            // Same as enqueue, except the request also carries the given id.
            Object idDbRequest = new IdDbRequest(i, dbOperation, true, function2);
            DbQueue.queue.add(idDbRequest);
        }
    }

    static {
        new Enqueuer();
        queue = new LinkedBlockingDeque<>();
    }
}
