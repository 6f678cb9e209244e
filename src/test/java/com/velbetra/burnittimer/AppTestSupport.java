/*
 * Helpers for Robolectric tests. freshBootstrap stops DbQueue's worker thread, closes and forgets
 * both databases, and clears the queue and the App and m_2 flags. It then reruns
 * App.Bootstrap.init and waits until App.ready. awaitMain drives the main looper for work that
 * other threads post. tap sends real touch events through the window, and tapDrawerItem and settle
 * open the drawer and play its slide.
 */
package com.velbetra.burnittimer;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.m_2;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.velbetra.burnittimer.activities.MainActivity;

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
        // The worker is stopped before the databases are closed below, so no request it takes
        // meets a closed database.
        Thread worker = DbQueue.initThread;
        if (worker != null) {
            // An unknown request ends the worker, as does an interrupt while it waits.
            DbQueue.queue.add(new Object());
            worker.interrupt();
            try {
                // Waits at most five seconds; a worker still alive after that is not waited on any
                // further.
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
        // Clearing after the join also drops the ending object if the worker left by interrupt
        // without taking it.
        DbQueue.queue.clear();
        App.ready = false;
        App.initialized = false;
        App.pendingCallbacks.clear();
        m_2.storesBuilt = false;
        m_2.b = false;
        // The callback is null because the test only needs App.ready, which is polled below.
        App.Bootstrap.init(App.instance, null);
        awaitMain(() -> App.ready);
    }

    /** Runs the main looper until the condition holds (background work posts to it). */
    public static void awaitMain(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // idle runs only the main-thread tasks due now; the 5 ms sleep gives background
            // threads time to post more, and the condition is checked again before each round.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Touches the screen at the centre of the view's visible part, as a finger would: the window
     * gets a down and an up there, and whichever view is under them takes the touch.
     */
    public static void tap(View view) {
        // A list or a scrolling screen is first scrolled to the view, as the user would.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect visible = new Rect();
        // isShown requires the view and all its ancestors to be visible, and an empty visible rect
        // means the view is scrolled off or clipped away.
        if (!view.isShown() || !view.getGlobalVisibleRect(visible)) throw new AssertionError("not on screen: " + view);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share one down time, as a single gesture does. A view showing (0, 100)
            // to (200, 300) is touched at (100, 200).
            MotionEvent event = MotionEvent.obtain(now, now, action, visible.exactCenterX(), visible.exactCenterY(), 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the drawer with the menu button and taps the item's title, letting the drawer slide. */
    public static void tapDrawerItem(MainActivity activity, int itemId) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        if (!drawer.isDrawerOpen(GravityCompat.START)) {
            // The button is looked up in the current fragment's toolbar, and the drawer is opened
            // only when it is shut.
            tap(activity.currentFragment.getView().findViewById(R.id.toolbar_button_left));
            settle(drawer);
        }
        // The drawer's own item: the settings tab has rows under the same ids.
        tap(drawer.getChildAt(1).findViewById(itemId).findViewById(R.id.title));
        settle(drawer);
    }

    /** Runs the drawer's slide as frames would. */
    public static void settle(DrawerLayout drawer) {
        // Sixty frames of 16 ms move the clock on by 960 ms; computeScroll moves the drawer a step
        // in each frame.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }
}
