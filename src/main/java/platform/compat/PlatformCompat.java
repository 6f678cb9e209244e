package platform.compat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.media.MediaDescription;
import android.net.Uri;

/** Thin wrappers around alarm and media description platform calls. */
public final class PlatformCompat {

  /** Schedules an exact wall-clock wake-up alarm that also fires while the device is idle. */
  public static void scheduleExactAlarm(AlarmManager alarmManager, long triggerAtMillis, PendingIntent pendingIntent) {
    // RTC_WAKEUP treats triggerAtMillis as wall-clock milliseconds since the epoch and wakes the
    // device when the alarm fires.
    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
  }

  /** Sets the media URI on the builder. */
  public static void setMediaItemUri(MediaDescription.Builder builder, Uri uri) {
    builder.setMediaUri(uri);
  }
}
