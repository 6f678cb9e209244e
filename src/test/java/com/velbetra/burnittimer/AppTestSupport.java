package com.velbetra.burnittimer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.m_2;

import app.db.DbQueue;

/**
 * Robolectric keeps static fields between tests of one run, while each test gets a new App and new
 * files: this puts the bootstrap's process state back to a fresh start, and waits for it.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Forgets the previous test's bootstrap and runs a new one on the test's App. */
    public static void freshBootstrap() {
        Thread worker = DbQueue.initThread;
        if (worker != null) {
            // An unknown request ends the worker, as does an interrupt while it waits.
            DbQueue.queue.add(new Object());
            worker.interrupt();
            try {
                worker.join(5000);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        DbQueue.initThread = null;
        if (DbQueue.trainingDb != null) DbQueue.trainingDb.close();
        if (DbQueue.notifyDb != null) DbQueue.notifyDb.close();
        DbQueue.trainingDb = null;
        DbQueue.notifyDb = null;
        DbQueue.queue.clear();
        App.ready = false;
        App.initialized = false;
        App.pendingCallbacks.clear();
        m_2.e_3 = false;
        m_2.b = false;
        App.Bootstrap.init(App.instance, null);
        awaitMain(() -> App.ready);
    }

    /** Runs the main looper until the condition holds (background work posts to it). */
    public static void awaitMain(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
