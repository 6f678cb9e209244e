/*
 * schedule walks every reminder in m_2.d.b and cancels its alarm. When the "enabled" notification
 * preference is on, it sets the alarm again for nextTime. Each alarm is a broadcast PendingIntent
 * keyed by request code REQUEST_BASE + reminder.id, so schedule replaces alarms rather than adding
 * them. For the same reason, cancel finds a deleted reminder's alarm by its id alone.
 */
package sounds;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.activity.m_2;

import app.notification.output.NotificationDataOutput;

import com.velbetra.burnittimer.receivers.AlarmReceiver;

import globals.AppGlobals;

import java.util.Calendar;

/**
 * Keeps one AlarmManager alarm per stored reminder, at its next time on one of its days, while
 * reminders are enabled; AlarmReceiver gets the reminder's training id as "id".
 */
public final class NotificationScheduler {
    /** Request codes of the alarms: this base plus the reminder's id. */
    private static final int REQUEST_BASE = 47000;

    public static void schedule(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        boolean enabled = AppGlobals.notificationPrefs.getBoolean("enabled", false);
        for (NotificationDataOutput reminder : m_2.d.b) {
            PendingIntent intent = pendingIntent(context, reminder);
            // Cancelling first means that, with reminders disabled, every stored reminder ends up
            // with no alarm.
            alarmManager.cancel(intent);
            if (enabled) {
                // RTC_WAKEUP takes wall-clock milliseconds and wakes the device when the alarm is
                // due.
                alarmManager.set(AlarmManager.RTC_WAKEUP, nextTime(reminder, System.currentTimeMillis()), intent);
            }
        }
    }

    /** Cancels the alarm of a deleted reminder, which schedule no longer sees. */
    public static void cancel(Context context, int id) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Extras play no part in PendingIntent matching, so an intent without "id" still finds the
        // alarm that pendingIntent made for this request code.
        alarmManager.cancel(PendingIntent.getBroadcast(context, REQUEST_BASE + id, new Intent(context, AlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    /** The first moment after now at the reminder's time of day on one of its days. */
    public static long nextTime(NotificationDataOutput reminder, long now) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        // reminder.time counts seconds from midnight: 27000 gives hour 7 and minute 30, and any
        // seconds under a minute are dropped.
        calendar.set(Calendar.HOUR_OF_DAY, reminder.time / 3600);
        calendar.set(Calendar.MINUTE, reminder.time % 3600 / 60);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Up to eight checks cover today and the next seven days. At 08:00 on a Monday, with time
        // 07:30 and days {2} (Calendar.MONDAY), today is already past and the six days after miss.
        // The check seven days on passes and gives next Monday at 07:30.
        for (int day = 0; day < 8; day++) {
            if (calendar.getTimeInMillis() > now && contains(reminder.days, calendar.get(Calendar.DAY_OF_WEEK))) break;
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }

    private static boolean contains(int[] days, int day) {
        for (int d : days) {
            if (d == day) return true;
        }
        return false;
    }

    private static PendingIntent pendingIntent(Context context, NotificationDataOutput reminder) {
        Intent intent = new Intent(context, AlarmReceiver.class).putExtra("id", reminder.trainingId);
        return PendingIntent.getBroadcast(context, REQUEST_BASE + reminder.id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
