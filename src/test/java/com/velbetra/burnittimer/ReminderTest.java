/*
 * Tests reminders from storage to alarm to notification. setUp saves a training and waits for its
 * callback. It then stores one reminder for that training on Monday and Thursday and waits until
 * m_2.d.b holds it, so every test starts with exactly one reminder at index 0.
 * NotificationScheduler.schedule sets alarms only while the enabled preference is true, and the
 * tests read them back through Robolectric's AlarmManager shadow. Editor and list screens are
 * ScreenActivity instances, and results between them are passed on by hand with receiveResult.
 */
package com.velbetra.burnittimer;

import static com.velbetra.burnittimer.AppTestSupport.awaitMain;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.activity.m_2;

import app.db.DbQueue;
import app.notification.input.DbOperation;
import app.notification.input.NotificationDataInput;
import app.notification.output.NotificationDataOutput;
import app.notification.output.Training;

import com.velbetra.burnittimer.receivers.AlarmReceiver;

import globals.AppGlobals;

import h3.DbNotifyInsert;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import sounds.NotificationScheduler;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private Training training;

    @Before
    public void setUp() {
        AppTestSupport.freshBootstrap();
        DbQueue.Enqueuer.enqueue(new DbOperation("Morning run", 5, 10, 1, 8, 20, 0, 0, 3, 0, 1536), (ok, t) -> {
            training = (Training) t;
            return Unit.INSTANCE;
        });
        // Queue callbacks arrive later, so training stays null until this wait ends. The reminder
        // below needs its id.
        awaitMain(() -> training != null);
        // Monday and Thursday at 07:30.
        DbQueue.queue.add(new DbNotifyInsert(new NotificationDataInput(training.id, 7 * 3600 + 30 * 60, new int[]{Calendar.MONDAY, Calendar.THURSDAY}), true, (ok, n) -> Unit.INSTANCE));
        awaitMain(() -> m_2.d.b.size() == 1);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) App.instance.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void enabledReminderGetsAnAlarmAtItsNextTime() {
        AppGlobals.notificationPrefs.putBoolean("enabled", true);
        NotificationScheduler.schedule(App.instance);
        // The alarm must fall on one of the two days at 07:30, later than now and no more than a
        // week ahead.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(alarm.triggerAtTime);
        assertTrue(when.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY || when.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY);
        assertEquals(7, when.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, when.get(Calendar.MINUTE));
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() <= 7L * 24 * 3600 * 1000);
    }

    @Test
    public void nextTimeSkipsToTheNextCheckedDay() {
        NotificationDataOutput reminder = m_2.d.b.get(0);
        Calendar monday = Calendar.getInstance();
        // A Monday at 08:00 is past that day's 07:30, so the next time falls on Thursday, three
        // days later, at hour 7.
        monday.set(2026, Calendar.DECEMBER, 14, 8, 0, 0);
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(NotificationScheduler.nextTime(reminder, monday.getTimeInMillis()));
        assertEquals(17, next.get(Calendar.DAY_OF_MONTH));
        assertEquals(7, next.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void disabledRemindersHaveNoAlarm() {
        AppGlobals.notificationPrefs.putBoolean("enabled", true);
        NotificationScheduler.schedule(App.instance);
        AppGlobals.notificationPrefs.putBoolean("enabled", false);
        // Scheduling again with enabled set to false must cancel the alarm set by the first call.
        NotificationScheduler.schedule(App.instance);
        assertNull(alarms().getNextScheduledAlarm());
    }

    @Test
    public void reminderCreatedInTheEditorIsStoredAndListed() {
        com.velbetra.burnittimer.activities.ScreenActivity list = org.robolectric.Robolectric.buildActivity(com.velbetra.burnittimer.activities.ScreenActivity.class,
                com.velbetra.burnittimer.activities.ScreenActivity.IntentLauncher.createIntent(App.instance, 1, 1)).setup().get();
        android.widget.LinearLayout rows = list.findViewById(R.id.notification_list);
        // The list starts with the single reminder from setUp.
        assertEquals(1, rows.getChildCount());
        m_2.b = true;
        AppTestSupport.tap(list.findViewById(R.id.toolbar).findViewById(R.id.toolbar_button_right_1));
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        com.velbetra.burnittimer.activities.ScreenActivity editor = org.robolectric.Robolectric.buildActivity(com.velbetra.burnittimer.activities.ScreenActivity.class, started.intent).setup().get();
        ((android.widget.NumberPicker) editor.findViewById(R.id.time_picker1)).setValue(6);
        ((android.widget.NumberPicker) editor.findViewById(R.id.time_picker2)).setValue(15);
        // A new reminder starts on Monday, Wednesday and Friday: Friday off, Sunday on.
        AppTestSupport.tap(editor.findViewById(R.id.day_5).findViewById(R.id.day_name));
        AppTestSupport.tap(editor.findViewById(R.id.day_7).findViewById(R.id.day_name));
        // Saving finishes the editor. The new reminder is second in the list, at 6 * 3600 + 15 *
        // 60 = 22500 seconds.
        AppTestSupport.tap(editor.findViewById(R.id.button_ok));
        awaitMain(editor::isFinishing);
        assertEquals(6 * 3600 + 15 * 60, m_2.d.b.get(1).time);
        // The days are compared after sorting, so only the set is checked: Sunday, Monday and
        // Wednesday.
        assertArrayEquals(new int[] {Calendar.SUNDAY, Calendar.MONDAY, Calendar.WEDNESDAY}, java.util.Arrays.stream(m_2.d.b.get(1).days).sorted().toArray());
        // Forwarding the editor's result lets the list rebuild its rows.
        shadowOf(list).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(2, rows.getChildCount());
    }

    private com.velbetra.burnittimer.activities.ScreenActivity editor() {
        // Opens the editor for the reminder from setUp, passing its id.
        Intent intent = com.velbetra.burnittimer.activities.ScreenActivity.IntentLauncher.createIntent(App.instance, 2, 3).putExtra("id", m_2.d.b.get(0).id);
        return org.robolectric.Robolectric.buildActivity(com.velbetra.burnittimer.activities.ScreenActivity.class, intent).setup().get();
    }

    @Test
    public void editedTimeIsStoredAndTheAlarmFollows() {
        AppGlobals.notificationPrefs.putBoolean("enabled", true);
        com.velbetra.burnittimer.activities.ScreenActivity editor = editor();
        // The hour picker starts at 7, taken from the stored 07:30.
        assertEquals(7, ((android.widget.NumberPicker) editor.findViewById(R.id.time_picker1)).getValue());
        ((android.widget.NumberPicker) editor.findViewById(R.id.time_picker1)).setValue(8);
        ((android.widget.NumberPicker) editor.findViewById(R.id.time_picker2)).setValue(0);
        AppTestSupport.tap(editor.findViewById(R.id.button_ok));
        awaitMain(editor::isFinishing);
        assertEquals(8 * 3600, m_2.d.b.get(0).time);
        Calendar when = Calendar.getInstance();
        // Saving reschedules, so the next alarm moves to hour 8.
        when.setTimeInMillis(alarms().getNextScheduledAlarm().triggerAtTime);
        assertEquals(8, when.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void aTrainingChangedInTheEditorIsStored() {
        com.velbetra.burnittimer.activities.ScreenActivity editor = editor();
        AppTestSupport.tap(editor.findViewById(R.id.training_type).findViewById(R.id.title));
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        com.velbetra.burnittimer.activities.ScreenActivity list = org.robolectric.Robolectric.buildActivity(com.velbetra.burnittimer.activities.ScreenActivity.class, started.intent).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.recycler);
        // Picks the first training in the list, then closes the list with the toolbar's left
        // button. That sets the result which is handed back to the editor.
        AppTestSupport.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name));
        AppTestSupport.tap(list.findViewById(R.id.toolbar).findViewById(R.id.toolbar_button_left));
        shadowOf(editor).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        AppTestSupport.tap(editor.findViewById(R.id.button_ok));
        awaitMain(editor::isFinishing);
        // The value is read after a rebuild, so it comes from storage and not from the editor's
        // copy.
        AppTestSupport.freshBootstrap();
        assertEquals(0, m_2.d.b.get(0).trainingId);
    }

    @Test
    public void deleteAsksThenRemovesTheReminderAndItsAlarm() {
        AppGlobals.notificationPrefs.putBoolean("enabled", true);
        NotificationScheduler.schedule(App.instance);
        com.velbetra.burnittimer.activities.ScreenActivity editor = editor();
        AppTestSupport.tap(editor.findViewById(R.id.toolbar_edit).findViewById(R.id.toolbar_button_right_1));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Delete asks for confirmation first; the dialog's title identifies it before the delete
        // button is tapped.
        assertEquals(App.instance.getString(R.string.settings_delete_notification), ((android.widget.TextView) dialog.findViewById(R.id.view_title)).getText().toString());
        AppTestSupport.tap(dialog.findViewById(R.id.button_delete));
        awaitMain(() -> m_2.d.b.isEmpty());
        assertTrue(DbQueue.notifyDb.loadNotifications().isEmpty());
        // The worker empties the list before the main thread runs the delete's callback.
        awaitMain(() -> alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void theListsSwitchesTakeATouchOnTheirTitle() {
        com.velbetra.burnittimer.activities.ScreenActivity list = org.robolectric.Robolectric.buildActivity(com.velbetra.burnittimer.activities.ScreenActivity.class,
                com.velbetra.burnittimer.activities.ScreenActivity.IntentLauncher.createIntent(App.instance, 1, 1)).setup().get();
        // Touching the switch's title turns reminders on and schedules an alarm at once.
        AppTestSupport.tap(list.findViewById(R.id.pref_enabled).findViewById(R.id.title));
        assertTrue(AppGlobals.notificationPrefs.getBoolean("enabled", false));
        assertNotNull(alarms().getNextScheduledAlarm());
        // The background request is started once for one touch.
        AppTestSupport.tap(list.findViewById(R.id.pref_autostart).findViewById(R.id.title));
        assertEquals(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(App.instance).getNextStartedActivity().getAction());
        assertNull(shadowOf(App.instance).getNextStartedActivity());
    }

    @Test
    public void firedAlarmPostsANotificationNamingTheTraining() {
        // The receiver is given the training's id as id. It must post a notification whose title
        // contains the training's name.
        new AlarmReceiver().onReceive(App.instance, new Intent(App.instance, AlarmReceiver.class).putExtra("id", training.id));
        NotificationManager manager = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains("Morning run"));
    }
}
