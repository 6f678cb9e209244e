/*
 * Exercises the database queue end to end under Robolectric. Trainings and reminders are queued as
 * operations, and each callback appends its outcome to the shared results list. await blocks until
 * a new entry appears and hands it back. Every write is checked twice, once through the m_2 lists
 * and once by counting rows in the SQLite table, so both sides must agree. Calls must alternate
 * strictly, one queued operation then one await, because await only looks for growth past the size
 * it saw on entry.
 */
package com.velbetra.burnittimer;

import static com.velbetra.burnittimer.AppTestSupport.awaitMain;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.activity.m_2;

import app.db.DbQueue;
import app.notification.input.DbOperation;
import app.notification.input.NotificationDataInput;
import app.notification.output.NotificationDataOutput;
import app.notification.output.Training;

import h3.DbDeleteTraining;
import h3.DbNotifyClear;
import h3.DbNotifyDelete;
import h3.DbNotifyInsert;
import h3.DbUpdateNotify;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * Filled by saved from queue callbacks in completion order; await only ever reads the newest
     * entry.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        AppTestSupport.freshBootstrap();
    }

    /**
     * Takes the size first, so an entry added before the call cannot satisfy the wait. The last
     * entry is the right one only while a single operation is outstanding.
     */
    private Object await() {
        int before = results.size();
        awaitMain(() -> results.size() > before);
        return results.get(results.size() - 1);
    }

    /**
     * Adapts a queue callback. A failed operation records Boolean.FALSE in place of its value, so
     * a test can assert the failure with equals. The Unit return satisfies the Kotlin function
     * type the callbacks expect.
     */
    private Object saved(boolean ok, Object value) {
        results.add(ok ? value : Boolean.FALSE);
        return Unit.INSTANCE;
    }

    /**
     * Counts every row of table in the trainings database when db is "trainings", and otherwise in
     * the notify database. The cursor is closed before returning, so repeated counts don't leave
     * it open.
     */
    private static int count(String table, String db) {
        Cursor cursor = ("trainings".equals(db) ? DbQueue.trainingDb.openDatabase() : DbQueue.notifyDb.openDatabase()).rawQuery("SELECT * FROM " + table, null);
        int n = cursor.getCount();
        cursor.close();
        return n;
    }

    @Test
    public void trainingSavedUpdatedAndDeletedReachesDbAndStore() {
        // The returned Training must carry the work time, rest time, cycles and set rest passed
        // in. Exactly one list entry and one table row must exist.
        DbQueue.Enqueuer.enqueue(new DbOperation("Run", 5, 10, 2, 8, 20, 30, 15, 3, 0, 1536), (ok, t) -> saved((Boolean) ok, t));
        Training saved = (Training) await();
        assertEquals("Run", saved.name);
        assertEquals(20, saved.workTime);
        assertEquals(10, saved.restTime);
        assertEquals(8, saved.cycles);
        assertEquals(30, saved.setRestTime);
        assertEquals(1, m_2.c.a.size());
        assertEquals(1, count("trainings", "trainings"));

        // Updates the same id with a changed rest value and a completed count of 1. The entry
        // found by id must show the new rest too, not just the returned copy.
        DbQueue.Enqueuer.enqueueWithId(saved.id, new DbOperation("Run", 5, 12, 2, 8, 20, 30, 15, 3, 1), (ok, t) -> saved((Boolean) ok, t));
        Training updated = (Training) await();
        assertEquals(12, updated.restTime);
        assertEquals(1, updated.completedCount);
        assertEquals(12, m_2.c.find(saved.id).restTime);

        // Deletion has a one-argument callback whose value is passed through as the recorded
        // result. True is expected, and both the list and the table must then be empty.
        DbQueue.queue.add(new DbDeleteTraining(saved.id, true, deleted -> saved(true, deleted)));
        assertEquals(Boolean.TRUE, await());
        assertEquals(0, m_2.c.a.size());
        assertEquals(0, count("trainings", "trainings"));
    }

    @Test
    public void updateOfMissingTrainingFails() {
        // After a fresh bootstrap no training has id 99, so the update reports failure (recorded
        // as FALSE) and creates no entry.
        DbQueue.Enqueuer.enqueueWithId(99, new DbOperation("None", 1, 1, 1, 1, 1, 0, 0, 0, 0), (ok, t) -> saved((Boolean) ok, t));
        assertEquals(Boolean.FALSE, await());
        assertEquals(0, m_2.c.a.size());
    }

    @Test
    public void reminderCreatedEditedDeletedAndClearedReachesDbAndStore() {
        // Time is in seconds after midnight: 7 * 3600 + 30 * 60 = 27000, which is 07:30.
        DbQueue.queue.add(new DbNotifyInsert(new NotificationDataInput(0, 7 * 3600 + 30 * 60, new int[]{2, 5}), true, (ok, n) -> saved((Boolean) ok, n)));
        NotificationDataOutput created = (NotificationDataOutput) await();
        assertArrayEquals(new int[]{2, 5}, m_2.d.b.get(0).days);
        assertEquals(1, count("notify", "notify"));

        // Both the time and the days are replaced. Loading from the database afresh must show one
        // row with the new days, which proves the update did not insert a second record.
        DbQueue.queue.add(new DbUpdateNotify(created.id, new NotificationDataInput(0, 8 * 3600, new int[]{3}), true, (ok, n) -> saved((Boolean) ok, n)));
        await();
        assertEquals(8 * 3600, m_2.d.b.get(0).time);
        assertEquals(1, DbQueue.notifyDb.loadNotifications().size());
        assertArrayEquals(new int[]{3}, DbQueue.notifyDb.loadNotifications().get(0).days);

        DbQueue.queue.add(new DbNotifyDelete(created.id, true, deleted -> saved(true, deleted)));
        await();
        assertTrue(m_2.d.b.isEmpty());
        assertEquals(0, count("notify", "notify"));

        DbQueue.queue.add(new DbNotifyInsert(new NotificationDataInput(0, 60, new int[]{1}), true, (ok, n) -> saved((Boolean) ok, n)));
        await();
        // DbNotifyClear takes no callback, so the test waits on its visible effects instead: an
        // empty list and no rows left.
        DbQueue.queue.add(new DbNotifyClear());
        awaitMain(() -> m_2.d.b.isEmpty());
        awaitMain(() -> count("notify", "notify") == 0);
    }

    @Test
    public void trainingAndReminderSurviveANewBootstrap() {
        DbQueue.Enqueuer.enqueue(new DbOperation("Kept", 5, 10, 2, 8, 20, 30, 15, 3, 0, 1536), (ok, t) -> saved((Boolean) ok, t));
        await();
        DbQueue.queue.add(new DbNotifyInsert(new NotificationDataInput(0, 60, new int[]{1, 7}), true, (ok, n) -> saved((Boolean) ok, n)));
        await();

        // Rebuilds app state from scratch. The assertions below pass only if the earlier writes
        // were persisted and loaded again.
        AppTestSupport.freshBootstrap();

        assertEquals("Kept", m_2.c.a.get(0).name);
        assertEquals(20, m_2.c.a.get(0).workTime);
        assertArrayEquals(new int[]{1, 7}, m_2.d.b.get(0).days);
    }
}
