/*
 * Runs one of several deferred actions picked by a kind code: dialog back handling, a one-time app
 * locale sync, toolbar, view and emoji calls, a timer step redraw, or, for any other kind, a
 * database worker that never returns normally. On its first run the worker builds the trainings
 * and reminders stores in m_2 and posts the init callback to the main thread. It then takes tasks
 * from DbQueue.queue one by one. Each task is written to the trainings or notify table through the
 * helpers held in DbQueue, mirrored in the matching store, and reported through the task's
 * complete method or callback. Every task passes through this one loop, so each table write and
 * its store change finish before the next task starts.
 */
package androidx.activity;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.TrainingStore;

import com.velbetra.burnittimer.activities.TimerActivity;

import app.db.DbInitAction;
import app.db.DbQueue;
import app.db.NotifyDbHelper;
import app.db.TrainingDbHelper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import f.ReminderStore;

import app.notification.input.DbOperation;
import app.notification.input.NotificationDataInput;

import app.notification.output.NotificationDataOutput;
import app.notification.output.Training;

import h3.DbDeleteTraining;
import h3.DbDeleteTrainingCallback;
import h3.DbInsertTraining;
import h3.DbLoadNotifications;
import h3.DbLoadTrainings;
import h3.DbNotifyClear;
import h3.DbNotifyDelete;
import h3.DbNotifyDeleteCallback;
import h3.DbNotifyInsert;
import h3.DbUpdateNotify;
import h3.DbUpdateTraining;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;


import kotlinx.coroutines.GlobalScope;

import kotlin.Unit;

/**
 * Runnable that performs one of several actions, selected by kind, on the object target.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the action run() performs: 0 runs the dialog back-press fallback, 1 syncs app
     * locales, 2 to 5 call into the target, and any other value runs the database worker loop.
     */
    public final int kind;
    /**
     * run() casts this to the type its kind needs: ComponentDialog for 0, Context for 1, Toolbar,
     * View, EmojiCompat and TimerActivity for 2 to 5, and a Function0 init callback for the
     * worker.
     */
    public final Object target;

    /**
     * The target's type must match the kind, because run() casts it without checking and a
     * mismatch throws ClassCastException.
     */
    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every case except the default returns as soon as its single call is done, so one
        // ActionRunnable does one piece of work per run().
        switch (kind) {
            case 0:
                ComponentDialog.onBackPressedFallback((ComponentDialog) target);
                return;
            case 1: {
                Context context = (Context) target;
                // Below API 33 nothing is read or written, and only the flag at the end is set.
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // Enabling the holder component at the end marks the sync as done, so later runs skip
                    // this block.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        LocaleListCompat locales = AppCompatDelegate.getApplicationLocales();
                        // Stored locales are written to the locale service only when no app
                        // locales are currently set, so an existing setting is never overwritten.
                        if (locales.isEmpty()) {
                            // AppCompat's own locale storage restores them through
                            // AppCompatDelegate.setApplicationLocales.
                            AppCompatDelegate.setApplicationLocales(locales);
                        }
                        // DONT_KILL_APP keeps the app running.
                        context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                return;
            }
            case 2:
                ((Toolbar) target).showOverflowMenu();
                return;
            case 3:
                ((android.view.View) target).performLongClick();
                return;
            case 4:
                ((androidx.emoji2.text.EmojiCompat) target).load();
                return;
            case 5:
                // Runs after the first layout: a tick drawn before it measured the step bars at
                // 0 px, so the step is drawn again as new.
                ((TimerActivity) target).currentStepIndex = -1;
                ((TimerActivity) target).updateStepUi();
                return;
            default: {
                // Database worker. Once the setup below is done, it only ever leaves by throwing.
                Function0 initCallback = (Function0) target;
                // These two reads serve only the store setup. Every task below reads DbQueue's
                // fields again, so a helper that is set or cleared after this point is seen by the
                // next task.
                TrainingDbHelper trainingDbHelper = DbQueue.trainingDb;
                NotifyDbHelper notifyDbHelper = DbQueue.notifyDb;
                // The in-memory stores are created only on the first run. Later runs reuse them.
                if (!m_2.storesBuilt) {
                    // The flag lives in m_2, so it keeps its value between runs of this worker in
                    // the same process.
                    m_2.storesBuilt = true;
                    // TrainingStore's constructor loads all saved trainings through the helper, so
                    // the first run reads the trainings table before any task is taken.
                    m_2.c = new TrainingStore(trainingDbHelper);
                    m_2.d = new ReminderStore(notifyDbHelper);
                }
                GlobalScope scope = GlobalScope.INSTANCE;
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // The init callback is posted to the main thread before the first task is taken from
                // the queue.
                kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DbInitAction(initCallback, null));
                // Processes database tasks from the queue one at a time, forever
                while (true) {
                    Object take;
                    try {
                        // Blocks until a task arrives. An interrupt is rethrown unchecked, which
                        // ends the loop.
                        take = DbQueue.queue.take();
                    } catch (InterruptedException e) {
                        // sneakyThrow always throws. Writing throw here tells the compiler that
                        // this path ends, so take is known to be assigned below.
                        throw sneakyThrow(e);
                    }
                    // Both helpers must be set for every task. If either is null, the loop stops
                    // with "Not DB connection". The continue after a handled task is the only way
                    // around that throw.
                    if (DbQueue.trainingDb != null) {
                        // notifyDb is read once per task and used by all the reminder branches,
                        // while each training branch reads DbQueue.trainingDb again before use.
                        NotifyDbHelper notifyDb = DbQueue.notifyDb;
                        if (notifyDb != null) {
                            // The first instanceof that matches picks the branch, so exactly one
                            // branch handles each task. The order matters only if one task class
                            // extends another.
                            if (take instanceof DbInsertTraining) {
                                TrainingDbHelper trainingDbHelper2 = DbQueue.trainingDb;
                                // If the helper has become null since the check above, the task is
                                // dropped without a callback and the loop moves on through the
                                // continue.
                                if (trainingDbHelper2 != null) {
                                    DbInsertTraining insertTask = (DbInsertTraining) take;
                                    ContentValues contentValues = new ContentValues();
                                    // operation supplies every column value. Its timeSave was
                                    // taken when the operation was built, not when the row is
                                    // written.
                                    DbOperation dbOperation = insertTask.operation;
                                    // No id is put, so the database assigns one, and the row id
                                    // returned below becomes the Training's id.
                                    contentValues.put("name", dbOperation.name);
                                    contentValues.put("completed", dbOperation.completed);
                                    contentValues.put("preparation", dbOperation.preparation);
                                    contentValues.put("rest", dbOperation.rest);
                                    contentValues.put("sets", dbOperation.sets);
                                    contentValues.put("circles", dbOperation.circles);
                                    contentValues.put("workout", dbOperation.workout);
                                    contentValues.put("rest_between_sets", dbOperation.restBetweenSets);
                                    contentValues.put("hitch", dbOperation.hitch);
                                    contentValues.put("color", dbOperation.color);
                                    contentValues.put("time_save", dbOperation.timeSave);
                                    // SQLiteDatabase.insert returns the new row id as a long, or
                                    // -1 on failure. The id is narrowed to int here.
                                    int insert = (int) trainingDbHelper2.openDatabase().insert("trainings", null, contentValues);
                                    // Without a callback the row is written, but nothing is added
                                    // to the in-memory list.
                                    if (insertTask.callback != null) {
                                        // Example: an insert returning 12 builds Training 12,
                                        // appends it to m_2.c.a and completes with (true, it). A
                                        // return of -1 completes with (false, null) and leaves the
                                        // store as it was.
                                        if (insert == -1) {
                                            insertTask.complete(false, null);
                                        } else {
                                            DbOperation dbOperation2 = insertTask.operation;
                                            // Built from the operation's values and the new row
                                            // id, so the list entry matches the stored row.
                                            Training training = new Training(insert, dbOperation2.name, dbOperation2.preparation, dbOperation2.rest, dbOperation2.sets, dbOperation2.circles, dbOperation2.workout, dbOperation2.restBetweenSets, dbOperation2.hitch, dbOperation2.color, dbOperation2.timeSave, dbOperation2.completed);
                                            // Appended at the end, so the store keeps the order of
                                            // inserts, not of ids.
                                            TrainingStore trainingStore = m_2.c;
                                            ((ArrayList) trainingStore.a).add(training);
                                            // complete is handed the same Training instance that
                                            // the store now holds.
                                            insertTask.complete(true, training);
                                        }
                                    }
                                }
                            } else if (take instanceof DbLoadTrainings) {
                                TrainingDbHelper trainingDbHelper3 = DbQueue.trainingDb;
                                if (trainingDbHelper3 != null) {
                                    DbLoadTrainings loadTask = (DbLoadTrainings) take;
                                    // Clearing first and then adding the fresh read makes the
                                    // store a copy of the table, with no duplicates left from
                                    // earlier loads. No callback is made, so callers see the
                                    // result only through m_2.c.
                                    m_2.c.a.clear();
                                    m_2.c.a.addAll(trainingDbHelper3.loadTrainings());
                                }
                            } else if (take instanceof DbDeleteTraining) {
                                TrainingDbHelper trainingDbHelper4 = DbQueue.trainingDb;
                                if (trainingDbHelper4 != null) {
                                    DbDeleteTraining deleteTask = (DbDeleteTraining) take;
                                    ContentValues contentValues2 = new ContentValues();
                                    contentValues2.put("id", deleteTask.id);
                                    trainingDbHelper4.openDatabase().delete("trainings", contentValues2.toString(), null);
                                    TrainingStore trainingStore2 = m_2.c;
                                    // The entry is removed from the list whatever delete returned,
                                    // and the callback always receives TRUE.
                                    trainingStore2.remove(deleteTask.id);
                                    Function1<Boolean, Unit> function1 = deleteTask.callback;
                                    if (function1 != null) {
                                        // An async task gets its result on the main thread. Otherwise
                                        // the callback runs on this worker thread.
                                        if (deleteTask.async) {
                                            GlobalScope scope2 = GlobalScope.INSTANCE;
                                            kotlinx.coroutines.CoroutineDispatcher dispatcher2 = kotlinx.coroutines.Dispatchers.getDefault();
                                            // The callback coroutine is launched on the main
                                            // dispatcher with the task and true, so the worker
                                            // goes on to the next task without waiting for it.
                                            kotlinx.coroutines.BuildersKt.launch(scope2, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DbDeleteTrainingCallback(deleteTask, true, null));
                                        } else {
                                            // Runs on the worker thread and holds up the next task
                                            // until it returns.
                                            function1.invoke(Boolean.TRUE);
                                        }
                                    }
                                }
                            } else if (take instanceof DbUpdateTraining) {
                                TrainingDbHelper trainingDbHelper5 = DbQueue.trainingDb;
                                if (trainingDbHelper5 != null) {
                                    DbUpdateTraining updateTask = (DbUpdateTraining) take;
                                    ContentValues contentValues3 = new ContentValues();
                                    // An update rewrites every column, time_save included, using
                                    // the operation's own build-time stamp.
                                    DbOperation dbOperation3 = updateTask.operation;
                                    // Same columns as the insert. id is not among the values, so
                                    // the row keeps its id.
                                    contentValues3.put("name", dbOperation3.name);
                                    contentValues3.put("completed", dbOperation3.completed);
                                    contentValues3.put("preparation", dbOperation3.preparation);
                                    contentValues3.put("rest", dbOperation3.rest);
                                    contentValues3.put("sets", dbOperation3.sets);
                                    contentValues3.put("circles", dbOperation3.circles);
                                    contentValues3.put("workout", dbOperation3.workout);
                                    contentValues3.put("rest_between_sets", dbOperation3.restBetweenSets);
                                    contentValues3.put("hitch", dbOperation3.hitch);
                                    contentValues3.put("color", dbOperation3.color);
                                    contentValues3.put("time_save", dbOperation3.timeSave);
                                    // update returns the number of rows changed. 0 means no row
                                    // had this id, and then the list is left unchanged.
                                    if (trainingDbHelper5.openDatabase().update("trainings", contentValues3, "id = " + updateTask.id, null) == 0) {
                                        // No row matched: the update reports (false, null) and no
                                        // Training is built.
                                        updateTask.complete(false, null);
                                    } else {
                                        DbOperation dbOperation4 = updateTask.operation;
                                        // Uses the task's id, since update returns a row count
                                        // rather than an id.
                                        Training training2 = new Training(updateTask.id, dbOperation4.name, dbOperation4.preparation, dbOperation4.rest, dbOperation4.sets, dbOperation4.circles, dbOperation4.workout, dbOperation4.restBetweenSets, dbOperation4.hitch, dbOperation4.color, dbOperation4.timeSave, dbOperation4.completed);
                                        TrainingStore trainingStore3 = m_2.c;
                                        // d runs with the id before the add, so the new entry is
                                        // placed after any removal and ends up last in the list.
                                        trainingStore3.remove(training2.id);
                                        ((ArrayList) trainingStore3.a).add(training2);
                                        // Example: updating id 7 in a list [7, 9] leaves [9, 7],
                                        // and complete gets the new Training 7.
                                        updateTask.complete(true, training2);
                                    }
                                }
                            } else if (take instanceof DbLoadNotifications) {
                                DbLoadNotifications loadNotificationsTask = (DbLoadNotifications) take;
                                // Same replace-all reload as the trainings branch, into the
                                // reminder store's list b, with no callback.
                                m_2.d.b.clear();
                                m_2.d.b.addAll(notifyDb.loadNotifications());
                            } else if (take instanceof DbNotifyInsert) {
                                DbNotifyInsert dbNotifyInsert = (DbNotifyInsert) take;
                                ContentValues contentValues4 = new ContentValues();
                                // The notify table gets training_id, days and time. No id is put,
                                // so the database assigns one.
                                contentValues4.put("training_id", dbNotifyInsert.input.trainingId);
                                // The days are stored comma-separated, while the
                                // returned object keeps the input's own days value.
                                contentValues4.put("days", kotlin.collections.ArraysKt.joinToString(dbNotifyInsert.input.days, ",", "", "", -1, "...", null));
                                // The joinToString above passes limit -1, so every day is joined
                                // with commas and the "..." truncation never applies. An empty
                                // days array stores an empty string.
                                contentValues4.put("time", dbNotifyInsert.input.time);
                                // As with trainings, -1 means the insert failed, and the id is
                                // narrowed to int.
                                int insert2 = (int) notifyDb.openDatabase().insert("notify", null, contentValues4);
                                // Without a callback nothing is added to the in-memory list.
                                if (dbNotifyInsert.callback != null) {
                                    // Example: an insert returning 4 appends reminder 4 to m_2.d.b
                                    // and completes with (true, it). A return of -1 completes with
                                    // (false, null).
                                    if (insert2 == -1) {
                                        dbNotifyInsert.complete(false, null);
                                    } else {
                                        NotificationDataInput input = dbNotifyInsert.input;
                                        NotificationDataOutput notificationDataOutput = new NotificationDataOutput(insert2, input.trainingId, input.time, input.days);
                                        ReminderStore notifiStore = m_2.d;
                                        ((ArrayList) notifiStore.b).add(notificationDataOutput);
                                        dbNotifyInsert.complete(true, notificationDataOutput);
                                    }
                                }
                            } else if (take instanceof DbNotifyDelete) {
                                // Reminder deletes follow the training delete: the table row goes
                                // first, then the store entry, then the optional callback runs.
                                DbNotifyDelete dbNotifyDelete = (DbNotifyDelete) take;
                                ContentValues contentValues5 = new ContentValues();
                                contentValues5.put("id", dbNotifyDelete.id);
                                notifyDb.openDatabase().delete("notify", contentValues5.toString(), null);
                                ReminderStore notifiStore2 = m_2.d;
                                // As in the training delete, the store entry is removed and true
                                // is reported whatever delete returned.
                                notifiStore2.remove(dbNotifyDelete.id);
                                Function1<Boolean, Unit> function12 = dbNotifyDelete.callback;
                                if (function12 != null) {
                                    if (dbNotifyDelete.async) {
                                        GlobalScope scope3 = GlobalScope.INSTANCE;
                                        kotlinx.coroutines.CoroutineDispatcher dispatcher3 = kotlinx.coroutines.Dispatchers.getDefault();
                                        // Async tasks get their result on the main thread.
                                        // Otherwise the callback runs on this worker thread before
                                        // the next task.
                                        kotlinx.coroutines.BuildersKt.launch(scope3, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DbNotifyDeleteCallback(dbNotifyDelete, true, null));
                                    } else {
                                        function12.invoke(Boolean.TRUE);
                                    }
                                }
                            } else if (take instanceof DbUpdateNotify) {
                                DbUpdateNotify dbUpdateNotify = (DbUpdateNotify) take;
                                ContentValues contentValues6 = new ContentValues();
                                // Only time, days and training_id are written, so the row's id
                                // stays as it was.
                                contentValues6.put("time", dbUpdateNotify.input.time);
                                // Same comma join as the insert, with no limit on the number of
                                // days.
                                contentValues6.put("days", kotlin.collections.ArraysKt.joinToString(dbUpdateNotify.input.days, ",", "", "", -1, "...", null));
                                contentValues6.put("training_id", dbUpdateNotify.input.trainingId);
                                // Zero changed rows means no reminder had this id, so failure is
                                // reported and the store is left alone.
                                if (notifyDb.openDatabase().update("notify", contentValues6, "id = " + dbUpdateNotify.id, null) == 0) {
                                    dbUpdateNotify.complete(false, null);
                                } else {
                                    NotificationDataInput input2 = dbUpdateNotify.input;
                                    // The id comes from the task, because update returns a row
                                    // count.
                                    NotificationDataOutput notiData = new NotificationDataOutput(dbUpdateNotify.id, input2.trainingId, input2.time, input2.days);
                                    ReminderStore notiStore = m_2.d;
                                    // Removing and then appending moves the changed reminder to
                                    // the end of list b, as the training update does.
                                    notiStore.remove(notiData.id);
                                    ((ArrayList) notiStore.b).add(notiData);
                                    dbUpdateNotify.complete(true, notiData);
                                }
                            } else if (take instanceof DbNotifyClear) {
                                DbNotifyClear dbNotifyClear = (DbNotifyClear) take;
                                // A null where clause deletes every row. The list is cleared to
                                // match, and no callback is made.
                                notifyDb.openDatabase().delete("notify", null, null);
                                // Emptied after the table, so the store stays in step with it.
                                ReminderStore notifiStore3 = m_2.d;
                                ((ArrayList) notifiStore3.b).clear();
                            } else {
                                // An unknown task type ends the worker.
                                throw new RuntimeException("Incorrect object");
                            }
                            // Reached after every handled or dropped task, and goes back to take
                            // the next one.
                            continue;
                        }
                    }
                    // Reached when either helper is null as a task begins. The task just taken is
                    // lost, and the exception ends run().
                    throw new RuntimeException("Not DB connection");
                }
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception propagates
        // unchanged. The RuntimeException return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
