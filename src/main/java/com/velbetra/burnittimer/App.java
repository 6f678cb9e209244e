/*
 * Sets up process-wide state once when the application starts and lets callers wait until that
 * setup is ready. onCreate stores the instance and calls Bootstrap.init. init opens the
 * notification, app and purchase preferences, records the first-start and rating dates, expires an
 * old sale time, starts inventory loading and creates both database helpers. ReadyCallback signals
 * readiness, either from the database init thread or directly: it sets the static ready flag and
 * drains pendingCallbacks. Callbacks passed to init before that point are queued, and later ones
 * run at once.
 */
package com.velbetra.burnittimer;

import android.app.Application;
import android.content.Context;

import androidx.activity.ActionRunnable;
import androidx.activity.m_2;
import androidx.lifecycle.TrainingStore;

import billing.BillingControl;

import app.db.DbQueue;
import app.db.NotifyDbHelper;
import app.db.TrainingDbHelper;

import f.ReminderStore;

import globals.AppGlobals;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import prefs.Preferences;

import java.util.ArrayList;

public final class App extends Application {
    /**
     * Callbacks handed to Bootstrap.init before the ready signal; ReadyCallback runs them in
     * insertion order and then empties the list.
     */
    public static final ArrayList<Function0<Unit>> pendingCallbacks = new ArrayList<>();
    /**
     * Becomes true once ReadyCallback has run; after that, init runs each callback immediately
     * instead of queueing it.
     */
    public static boolean ready;
    /**
     * Set in onCreate; Bootstrap.getApp returns null before that.
     */
    public static App instance;
    /**
     * Set by the first init call, so the setup below runs once per process even when init is
     * called again before ready.
     */
    public static boolean initialized;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        Context applicationContext = getApplicationContext();
        // With a null callback, init only starts initialization and queues nothing.
        Bootstrap.init(applicationContext, null);
    }

    public static final class ReadyCallback extends Lambda<Unit> implements Function0<Unit> {

        public static final ReadyCallback instance = new ReadyCallback();

        public ReadyCallback() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            // ready is set before draining, so an init call made from inside a pending callback
            // runs its own callback directly instead of adding to the list being iterated.
            ready = true;
            for (Function0<Unit> pendingCallback : pendingCallbacks)
                pendingCallback.invoke();
            ArrayList pendingCallbacks = App.pendingCallbacks;
            pendingCallbacks.clear();
            return Unit.INSTANCE;
        }
    }

    public static final class Bootstrap {

        public static App getApp() {
            App app = instance;
            return app;
        }

        public static void init(Context context, Function0<Unit> callback) {
            if (ready) {
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            }
            if (callback != null) pendingCallbacks.add(callback);
            if (initialized) return;
            initialized = true;
            (AppGlobals.notificationPrefs = new Preferences(context, "notifications")).autoApply = true;
            Preferences appPrefs = new Preferences(context, "app");
            m_2.f = appPrefs;
            appPrefs.autoApply = true;
            // Runs only on the first launch, when no first_start is stored: it saves the current
            // time and schedules rate_app_next_date three days later, e.g. at T ms the rating date
            // becomes T + 259,200,000.
            if (appPrefs.sharedPreferences.getLong("first_start", 0L) == 0L) {
                long l = System.currentTimeMillis();
                m_2.f.putLong(l, "first_start");
                l = System.currentTimeMillis();
                long time = 3L * 24 * 60 * 60 * 1000L; // 3 days
                m_2.f.putLong(l + time, "rate_app_next_date");
            }
            context.getSharedPreferences("ad", Context.MODE_PRIVATE).edit();
            (AppGlobals.purchasePrefs = new Preferences(context, "purchases")).autoApply = true;
            context.getSharedPreferences("gdpr", Context.MODE_PRIVATE).edit();
            // m_2.b caches the stored pro flag; MainActivity reads it to hide the pro menu
            // entries.
            m_2.b = AppGlobals.purchasePrefs.sharedPreferences.getBoolean("pro", false);
            // A sale time older than 24 hours (86,400,000 ms) is reset to 0, so PurchaseActivity
            // falls back to its standard screen, since it only shows the sale screen for a nonzero
            // time inside that window.
            if (AppGlobals.purchasePrefs.sharedPreferences.getLong("pro_sale_time", 0L) != 0L && AppGlobals.purchasePrefs.sharedPreferences
                    .getLong("pro_sale_time", 0L) < System.currentTimeMillis() - 24 * 60 * 60 * 1000)
                AppGlobals.purchasePrefs.putLong(0L, "pro_sale_time");
            Lazy client = BillingControl.client;
            BillingControl.loadInventory(null);
            TrainingDbHelper trainingDbHelper = DbQueue.trainingDb;
            ReadyCallback readyCallback = ReadyCallback.instance;
            // Each helper is created only if absent, so existing instances are kept.
            if (DbQueue.trainingDb == null) {
                DbQueue.trainingDb = new TrainingDbHelper(context);
            }
            if (DbQueue.notifyDb == null) {
                DbQueue.notifyDb = new NotifyDbHelper(context);
            }
            // The first call opens the databases on a worker thread, which then runs the ready callback.
            if (DbQueue.initThread == null) {
                (DbQueue.initThread = new Thread(new ActionRunnable(6, readyCallback))).start();
            } else {
                // When a database init thread already exists, the stores are built here and the
                // ready callback runs synchronously on the caller's thread.
                TrainingDbHelper trainingDb = DbQueue.trainingDb;
                NotifyDbHelper notifyDb = DbQueue.notifyDb;
                // m_2.storesBuilt ensures the stores are built only once.
                if (!m_2.storesBuilt) {
                    m_2.storesBuilt = true;
                    m_2.c = new TrainingStore(trainingDb);
                    m_2.d = new ReminderStore(notifyDb);
                }
                readyCallback.invoke();
            }
        }
    }
}
